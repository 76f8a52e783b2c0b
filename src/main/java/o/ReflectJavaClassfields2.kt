/*
 * Composes an alert dialog with an optional title, body text, a dismiss button and an optional
 * confirm button, each drawn as text in the theme's colors. It first packs the state of each
 * parameter into a dirty bitmask, three bits per parameter, from changedFlags, defaultFlags and
 * the composer's changed checks. When the mask allows it and the composer is skipping, the body is
 * skipped. Otherwise defaults are resolved, click wrappers are remembered and slot lambdas are
 * handed to AlertDialogs.Show. Finally it registers a restart lambda that calls the function again
 * with re-encoded flags.
 */
package o

@Suppress("UNCHECKED_CAST")
public fun ActionBarContent(title: String?, text: String, dismissText: String, confirmText: String?, onDismiss: () -> Unit, onConfirm: (() -> Unit)?, composer: Composer, changedFlags: Int, defaultFlags: Int) {
  // Stays empty when confirmText is defaulted, so the length check in the confirm slot composes no
  // button.
  var resolvedConfirmText: String? = ""
  val restartedComposer = composer.startRestartGroup(-1049735152)
  // Bits 0 to 5 of defaultFlags mark, in order, title, text, dismissText, confirmText, onDismiss
  // and onConfirm as defaulted.
  val titleDefault = defaultFlags and 1
  var dirty: Int
  var currentTitle = title
  // A defaulted slot gets 6. Otherwise the composer is asked only when the caller left the slot's
  // field at 0, storing 4 if the value changed and 2 if not.
  if (titleDefault != 0) dirty = changedFlags or 6
  else if (changedFlags and 14 == 0) dirty = (if (restartedComposer.changed(title)) 4 else 2) or changedFlags
  else dirty = changedFlags
  if (defaultFlags and 2 != 0) dirty = dirty or 48
  else {
    if (changedFlags and 112 == 0) {
      dirty = dirty or (if (restartedComposer.changed(text)) 32 else 16)
    }
  }
  if (defaultFlags and 4 != 0) {
    dirty = dirty or 384
  } else {
    if (changedFlags and 896 == 0) {
      dirty = dirty or (if (restartedComposer.changed(dismissText)) 256 else 128)
    }
  }
  val confirmTextDefault = defaultFlags and 8
  var currentConfirmText = confirmText
  if (confirmTextDefault != 0) dirty = dirty or 3072
  else {
    if (changedFlags and 7168 == 0) dirty = dirty or (if (restartedComposer.changed(confirmText)) 2048 else 1024)
  }
  if (defaultFlags and 16 != 0) {
    dirty = dirty or 24576
  } else {
    if (changedFlags and 57344 == 0) dirty = dirty or (if (restartedComposer.changedInstance(onDismiss)) 16384 else 8192)
  }
  val onConfirmDefault = defaultFlags and 32
  var currentOnConfirm = onConfirm
  if (onConfirmDefault != 0) dirty = dirty or 196608
  else {
    if (changedFlags and 458752 == 0) {
      dirty = dirty or (if (restartedComposer.changedInstance(onConfirm)) 131072 else 65536)
    }
  }
  // Skip when none of the parameters changed since the last composition
  if (dirty and 374491 == 74898 && restartedComposer.skipping) {
    // A 3-bit field passes the mask only as 2 or 6. For example, a title field of 4 keeps no bit
    // after masking and forces recomposition, while 6 (defaulted) masks to 2 and still allows
    // skipping.
    restartedComposer.skipToGroupEnd()
  } else {
    if (titleDefault != 0) currentTitle = ""
    if (confirmTextDefault == 0) resolvedConfirmText = currentConfirmText
    // Defaults are applied only on this path, and the resolved values are what the restart lambda
    // passes back in.
    if (onConfirmDefault != 0) currentOnConfirm = null
    val shownTitle = currentTitle
    val confirmLabel = resolvedConfirmText
    val confirmAction = currentOnConfirm
    val flags = dirty
    val colors = restartedComposer.consume(ThemeLocals.colorsLocal()) as AppColors
    // An empty title yields null, so the dialog gets no title content.
    val titleContent: (Function2<Composer, Int, Unit>)? = if (shownTitle!!.length > 0) {
      ComposableLambdas.composableLambda(restartedComposer, 1959440863) { titleComposer: Composer, titleFlags: Int ->
        if (titleFlags and 11 == 2 && titleComposer.skipping) titleComposer.skipToGroupEnd()
        else TextComposable.Text(shownTitle, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, titleComposer, flags and 14, 0, 131066)
      } as Function2<Composer, Int, Unit>
    } else {
      null
    }
    // Wraps onDismiss in a remembered lambda that is rebuilt only when onDismiss changes, so the
    // dialog keeps the same instance across recompositions.
    restartedComposer.startReplaceableGroup(1157296644)
    val invalid = restartedComposer.changed(onDismiss)
    var dismissRequest = restartedComposer.rememberedValue()
    if (invalid || dismissRequest === Composer.Empty) {
      dismissRequest = { onDismiss.invoke() }
      restartedComposer.updateRememberedValue(dismissRequest)
    }
    restartedComposer.endReplaceableGroup()
    AlertDialogs.Show(
      dismissRequest as () -> Unit,
      ComposableLambdas.composableLambda(restartedComposer, -2126284200) { confirmComposer: Composer, confirmFlags: Int ->
        if (confirmFlags and 11 == 2 && confirmComposer.skipping) {
          confirmComposer.skipToGroupEnd()
        } else if (confirmLabel!!.length > 0) {
          confirmComposer.startReplaceableGroup(1157296644)
          val confirmChanged = confirmComposer.changed(confirmAction)
          var onClick = confirmComposer.rememberedValue()
          if (confirmChanged || onClick === Composer.Empty) {
            // With a null confirmAction the button still shows, but clicking it does nothing.
            onClick = { if (confirmAction != null) confirmAction.invoke() }
            confirmComposer.updateRememberedValue(onClick)
          }
          confirmComposer.endReplaceableGroup()
          Buttons.TextButton(onClick as () -> Unit, null, false, null, null, null, null,
            ComposableLambdas.composableLambda(confirmComposer, 1008500144) { _: ButtonRowScope, labelComposer: Composer, labelFlags: Int ->
              if (labelFlags and 81 == 16 && labelComposer.skipping) {
                labelComposer.skipToGroupEnd()
              } else {
                // The low 32 bits hold the raw float bits of 14.0 and bit 32 is set, so the packed
                // value carries both the number and a unit marker.
                val fontSize = TextUnits.pack(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val weight = TextWeight.medium()
                val color = colors.accentColor
                // The shift moves confirmText's field (bits 10 to 12) down to bits 1 to 3, the
                // first-parameter position that Text reads, so the label's changed state carries
                // over.
                TextComposable.Text(confirmLabel, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, labelComposer, flags shr 9 and 14 or 0x30c00, 0, 131026)
              }
            } as Function3<ButtonRowScope, Composer, Int, Unit>, confirmComposer, 510)
        }
      } as Function2<Composer, Int, Unit>,
      null,
      ComposableLambdas.composableLambda(restartedComposer, 245432666) { dismissComposer: Composer, dismissFlags: Int ->
        if (dismissFlags and 11 == 2 && dismissComposer.skipping) {
          dismissComposer.skipToGroupEnd()
        } else {
          dismissComposer.startReplaceableGroup(1157296644)
          val dismissChanged = dismissComposer.changed(onDismiss)
          var onClick = dismissComposer.rememberedValue()
          if (dismissChanged || onClick === Composer.Empty) {
            onClick = { onDismiss.invoke() }
            dismissComposer.updateRememberedValue(onClick)
          }
          dismissComposer.endReplaceableGroup()
          Buttons.TextButton(onClick as () -> Unit, null, false, null, null, null, null,
            ComposableLambdas.composableLambda(dismissComposer, 182553175) { _: ButtonRowScope, labelComposer: Composer, labelFlags: Int ->
              if (labelFlags and 81 == 16 && labelComposer.skipping) {
                labelComposer.skipToGroupEnd()
              } else {
                val fontSize = TextUnits.pack(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                val weight = TextWeight.medium()
                val color = colors.accentColor
                // Likewise, a shift of 6 moves dismissText's field down to the first-parameter
                // position.
                TextComposable.Text(dismissText, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, labelComposer, flags shr 6 and 14 or 0x30c00, 0, 131026)
              }
            } as Function3<ButtonRowScope, Composer, Int, Unit>, dismissComposer, 510)
        }
      } as Function2<Composer, Int, Unit>,
      titleContent,
      ComposableLambdas.composableLambda(restartedComposer, -1677817764) { textComposer: Composer, textFlags: Int ->
        if (textFlags and 11 == 2 && textComposer.skipping) textComposer.skipToGroupEnd()
        else TextComposable.Text(text, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, flags shr 3 and 14, 0, 131066)
      } as Function2<Composer, Int, Unit>,
      null, 0L, 0L, null, restartedComposer, 199728, 964)
    // Saves the resolved label so that the restart lambda passes it back in.
    currentConfirmText = resolvedConfirmText
  }
  val changed = restartedComposer.endRestartGroup()
  // When endRestartGroup returns null, no restart lambda is registered.
  if (changed == null) return
  changed.updateScope { scopeComposer: Composer, _: Int ->
    // Re-encode the changed flags for the recomposition call
    val updated = changedFlags or 1
    val low = 0x12492492 and updated
    val high = 0x24924924 and updated
    // Per 3-bit field, a 4 becomes 2 while 2 and 6 are kept. For 4, the high bit shifted right
    // gives 2 and the low-shift term is 0. For 6, both terms survive. Bit 0 is set by the OR with
    // 1.
    ActionBarContent(currentTitle, text, dismissText, currentConfirmText, onDismiss, currentOnConfirm, scopeComposer,
      updated and 0xc9249249.toInt() or (high shr 1 or low) or (low shl 1 and high), defaultFlags)
  }
}
