/*
 * Two composables that fill in missing arguments, build a per-parameter change bitmask, then
 * either skip or render, and register a block that calls themselves again on restart.
 * ToolbarContent copies enabled into a remembered toggle state and, while that state's current or
 * target value is true, renders a ToolbarButton whose content is a ToolbarSection sharing a
 * remembered scale origin that ToolbarScope can update through a remembered setter. ToolbarItem
 * fills its defaults, keeps one remembered interactions object, and passes everything to
 * ToolbarItemContent.
 */
package app

fun ToolbarContent(
  enabled: Boolean,
  onClick: () -> Unit,
  modifier: ComposeModifier,
  size: Long,
  buttonStyle: ButtonStyle,
  content: ColumnScope.(Composer, Int) -> Unit,
  composer: Composer?,
  changed: Int,
  default: Int,
) {
  // Kept so the restart block rebuilds flags from what the caller passed, not from the values
  // computed below.
  val initialChanged = changed
  var changed = changed
  var modifier = modifier
  var size = size
  var buttonStyle = buttonStyle
  val composer = composer!!.startRestartGroup(-840283139)
  // Each parameter owns a three-bit slot in changed (enabled uses bits 1 to 3, mask 14): 6 when
  // its default bit is set, else 4 if the composer reports a change and 2 if not; a slot the
  // caller already filled is left alone.
  val enabledDefault = default and 1
  if (enabledDefault != 0) {
    changed = changed or 6
  } else if (changed and 14 == 0) {
    changed = changed or
      (if (composer.changed(enabled)) 4 else 2)
  }
  val onClickDefault = default and 2
  if (onClickDefault != 0) {
    changed = changed or 48
  } else if (changed and 112 == 0) {
    changed = changed or
      (if (composer.changedInstance(onClick)) 32 else 16)
  }
  val modifierDefault = default and 4
  if (modifierDefault != 0) {
    changed = changed or 384
  } else if (changed and 896 == 0) {
    changed = changed or
      (if (composer.changed(modifier)) 256 else 128)
  }
  val sizeDefault = default and 8
  if (sizeDefault != 0) {
    changed = changed or 3072
  } else if (changed and 7168 == 0) {
    changed = changed or
      (if (composer.changed(size)) 2048 else 1024)
  }
  val styleDefault = default and 16
  if (styleDefault != 0) {
    changed = changed or 24576
  } else if (changed and 57344 == 0) {
    changed = changed or
      (if (composer.changed(buttonStyle)) 16384 else 8192)
  }
  val contentDefault = default and 32
  if (contentDefault != 0) {
    changed = changed or 196608
  } else if (changed and 458752 == 0) {
    changed = changed or
      (if (composer.changedInstance(content)) 131072 else 65536)
  }
  // 74898 is 2 in each of the six slots with the low force bit clear, so the body is skipped only
  // when every argument is unchanged and the composer permits skipping.
  if (changed and 374491 != 74898 || !composer.skipping) {
    if (modifierDefault != 0) {
      modifier = ComposeModifier
    }
    if (sizeDefault != 0) {
      val width = Dp.of(0.0f)
      val height = Dp.of(0.0f)
      // Width goes in the high 32 bits and height in the low 32; with both zero the packed value
      // is 0.
      size = DpSize.of(
        (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xffffffffL)
      )
    }
    if (styleDefault != 0) {
      buttonStyle = ButtonStyle(true)
    }
    composer.startGroup(-492369756)
    // Created once for this position in the composition and reused afterwards, so the toggle keeps
    // its state across recompositions.
    var rememberedState = composer.rememberedValue()
    if (rememberedState == Composer.Empty) {
      rememberedState = ToggleState(false)
      composer.updateRememberedValue(rememberedState)
    }
    composer.endGroup()
    val toolbarContentEnabled = rememberedState as ToggleState<Boolean>
    // The target follows enabled on every pass, while the test below also checks current, so
    // content stays composed whenever either is true, for example target false with current still
    // true.
    toolbarContentEnabled.targetState.setValue(enabled)
    if (toolbarContentEnabled.currentState.getValue() || toolbarContentEnabled.targetState.getValue()) {
      composer.startGroup(-492369756)
      var rememberedScale = composer.rememberedValue()
      if (rememberedScale == Composer.Empty) {
        // The scale origin starts at Origin.box(Origin.center()) and is remembered, so origins
        // written through the setter persist across passes.
        rememberedScale = createContentBase(
          Origin.box(Origin.center()),
          EqualityPolicy as StatePolicy<Origin>,
        )
        composer.updateRememberedValue(rememberedScale)
      }
      composer.endGroup()
      val toolbarScaleLevel = rememberedScale as ContentBase<Origin>
      val parentScaleLevel = composer.consume(LocalProvider.local())
      composer.startGroup(1157296644)
      val scaleChanged = composer.changed(toolbarScaleLevel)
      var rememberedSetter = composer.rememberedValue()
      // The setter is rebuilt only when the remembered scale object changes, otherwise
      // ToolbarScope keeps receiving the same lambda; it stores Origin.box of
      // calculateOrigin(first, second).
      if (scaleChanged || rememberedSetter == Composer.Empty) {
        rememberedSetter = { first: JobError, second: JobError ->
          toolbarScaleLevel.setValue(Origin.box(calculateOrigin(first, second)))
          Unit
        }
        composer.updateRememberedValue(rememberedSetter)
      }
      composer.endGroup()
      val setToolbarScaleLevel = rememberedSetter as (JobError, JobError) -> Unit
      val localToolbarScope =
        ToolbarScope(
          size,
          parentScaleLevel,
          setToolbarScaleLevel,
          null,
        )
      // ToolbarButton's flags keep onClick in slot 2, move buttonStyle from slot 5 to slot 3 by
      // shifting right 6, and fix content's slot 4 at 6.
      ToolbarButton(
        sizeInfo = localToolbarScope,
        onClick = onClick,
        style = buttonStyle,
        content =
          composableLambda(
            composer,
            79632374,
            { innerComposer: Composer, innerChanged: Int ->
              if (innerChanged and 11 == 2 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
              } else {
                // Flags are remapped to this call's order: modifier keeps slot 3, slot 2 is fixed
                // at 6, content moves from slot 6 to slot 4, and slot 1 stays 0 so ToolbarSection
                // compares enabled itself.
                ToolbarSection(
                  enabled =
                    toolbarContentEnabled,
                  scaleLevel =
                    toolbarScaleLevel,
                  modifier =
                    modifier,
                  content =
                    content,
                  composer =
                    innerComposer,
                  changed =
                    (changed and
                      896 or
                      48 or
                      (changed shr 6 and 7168)),
                  0,
                )
              }
            },
          ),
        composer = composer,
        changed =
          (changed and 112 or
            3072 or
            (changed shr 6 and 896)),
        0,
      )
    }
  } else {
    composer.skipToGroupEnd()
  }
  val endRestartGroup = composer.endRestartGroup()
  if (endRestartGroup != null) {
    // The restart call sets the force bit and turns each slot's 4 into 2 while 2 and 6 stay: for 4
    // the shifted high bit gives 2 and the both-bits term gives 0; for 6 they give 2 and 4, so 6.
    val block = { nextComposer: Composer, _: Int ->
      val currentSize = size
      val currentStyle = buttonStyle
      // Rebuilds the changed flags for the restarted call.
      val forced = initialChanged or 1
      val lowBits = 0x12492492 and forced
      val highBits = 0x24924924 and forced
      ToolbarContent(
        enabled,
        onClick,
        modifier,
        currentSize,
        currentStyle,
        content,
        nextComposer,
        forced and 0xc9249249.toInt() or (highBits shr 1 or lowBits) or (lowBits shl 1 and highBits),
        default,
      )
      Unit
    }
    // The runtime calls this block when the scope is invalidated; the same default bits are
    // passed, so omitted arguments are filled in again on that call.
    endRestartGroup.updateScope(block)
  }
}

/**
 * Uses the same slot scheme as ToolbarContent, in the order onClick, modifier, enabled, padding,
 * interactions, content.
 */
fun ToolbarItem(
  onClick: () -> Unit,
  modifier: ComposeModifier,
  enabled: Boolean,
  padding: ItemPadding,
  interactions: ItemInteractions,
  content: ItemScope.(Composer, Int) -> Unit,
  composer: Composer?,
  changed: Int,
  default: Int,
) {
  val initialChanged = changed
  var changed = changed
  var modifier = modifier
  var enabled = enabled
  var padding = padding
  var interactions = interactions
  val composer = composer!!.startRestartGroup(-1988562892)
  val onClickDefault = default and 1
  if (onClickDefault != 0) {
    changed = changed or 6
  } else if (changed and 14 == 0) {
    changed = changed or
      (if (composer.changedInstance(onClick)) 4 else 2)
  }
  val modifierDefault = default and 2
  if (modifierDefault != 0) {
    changed = changed or 48
  } else if (changed and 112 == 0) {
    changed = changed or
      (if (composer.changed(modifier)) 32 else 16)
  }
  val enabledDefault = default and 4
  if (enabledDefault != 0) {
    changed = changed or 384
  } else if (changed and 896 == 0) {
    changed = changed or
      (if (composer.changed(enabled)) 256 else 128)
  }
  val paddingDefault = default and 8
  if (paddingDefault != 0) {
    changed = changed or 3072
  } else if (changed and 7168 == 0) {
    changed = changed or
      (if (composer.changed(padding)) 2048 else 1024)
  }
  val interactionsDefault = default and 16
  if (interactionsDefault != 0) {
    changed = changed or 24576
  } else if (changed and 57344 == 0) {
    changed = changed or
      (if (composer.changed(interactions)) 16384 else 8192)
  }
  val contentDefault = default and 32
  if (contentDefault != 0) {
    changed = changed or 196608
  } else if (changed and 458752 == 0) {
    changed = changed or
      (if (composer.changedInstance(content)) 131072 else 65536)
  }
  // Skips only when all six slots read 2 and the force bit is clear, as in ToolbarContent.
  if (changed and 374491 != 74898 || !composer.skipping) {
    if (modifierDefault != 0) {
      modifier = ComposeModifier
    }
    if (enabledDefault != 0) {
      enabled = true
    }
    if (paddingDefault != 0) {
      padding = ItemDefaults.defaultPadding()
    }
    // Remembering the default means repeated passes reuse one DefaultItemInteractions instead of
    // creating a new one each time.
    if (interactionsDefault != 0) {
      composer.startGroup(-492369756)
      var rememberedInteractions = composer.rememberedValue()
      if (rememberedInteractions == Composer.Empty) {
        rememberedInteractions = DefaultItemInteractions()
        composer.updateRememberedValue(rememberedInteractions)
      }
      composer.endGroup()
      interactions = rememberedInteractions as ItemInteractions
    }
    // OR-ing the six slot masks keeps bits 1 to 18 of changed and drops the force bit; passing 0
    // as the default bits marks every argument as supplied.
    ToolbarItemContent(
      onClick,
      modifier,
      enabled,
      padding,
      interactions,
      content,
      composer,
      changed and 14 or (changed and 112) or (changed and 896) or
        (changed and 7168) or (changed and 57344) or (changed and 458752),
      0,
    )
  } else {
    composer.skipToGroupEnd()
  }
  val endRestartGroup = composer.endRestartGroup()
  // Captures the values after defaults were applied, but because the same default bits are passed
  // again, those parameters are refilled on restart anyway.
  if (endRestartGroup != null) {
    val block = { nextComposer: Composer, _: Int ->
      val currentModifier = modifier
      val currentEnabled = enabled
      val currentPadding = padding
      val currentInteractions = interactions
      // Rebuilds the changed flags for the restarted call.
      val forced = initialChanged or 1
      val lowBits = 0x12492492 and forced
      val highBits = 0x24924924 and forced
      ToolbarItem(
        onClick,
        currentModifier,
        currentEnabled,
        currentPadding,
        currentInteractions,
        content,
        nextComposer,
        forced and 0xc9249249.toInt() or (highBits shr 1 or lowBits) or (lowBits shl 1 and highBits),
        default,
      )
      Unit
    }
    endRestartGroup.updateScope(block)
  }
}
