/*
 * Builds the closed-captions menu as a tree of UI nodes. MenuItems lays out a column with the
 * MenuBody header on top and a scrolling box below that holds MenuList, and MenuList emits one
 * MenuRow to turn captions off plus one MenuRow per caption track. The MenuState passed down is
 * the shared state: the close button and picking a track both set its visible value to false, and
 * its captionsEnabled value decides which rows show the check mark. Each function opens a restart
 * group and ends every group and node it starts, in reverse order. Each one also registers a
 * lambda that calls the function again with adjusted change flags.
 */
package app

import androidx.compose.ui.unit.LayoutDirection

/**
 * Closed captions menu: a header with a close button above a scrollable list of caption tracks.
 */
fun MenuItems(
  modifier: ComposeModifier,
  event: MenuContract.MenuEvent,
  color: MenuState,
  list: List<MenuItemState>,
  parentComposer: UiComposer,
  changed: Int,
) {
  // The restart group lets this call be re-run by itself. MenuItems has no skip test, so its body
  // runs on every call.
  val composer = parentComposer.startRestartGroup(788898255)
  composer.startReplaceableGroup(-483455358)
  val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top(), UiAlignment.start(), composer)
  composer.startReplaceableGroup(-1323940314)
  // Density, layout direction and view configuration are read from the locals and pushed onto the
  // node below, so the column follows changes in any of them.
  val density: UiDensity = composer.consume(UiLocals.localDensity())
  val layoutDirection: LayoutDirection = composer.consume(UiLocals.localLayoutDirection())
  val viewConfiguration: UiViewConfiguration = composer.consume(UiLocals.localViewConfiguration())
  val columnFactory = UiNode.nodeFactory()
  val columnContent = Materializers.materializerOf(modifier)
  // Every node call below needs a UiApplier; any other applier stops composition with
  // IllegalStateException.
  if (composer.getApplier() !is UiApplier) {
    throw IllegalStateException("Invalid applier")
  }
  composer.startReusableNode()
  // On first composition a new column node is made from the factory. Later compositions reuse the
  // node already in this slot, so the setters below only update it.
  if (composer.isInserting()) {
    composer.createNode(columnFactory)
  } else {
    composer.useNode()
  }
  // Reuse is switched off while the four values are set through NodeUpdater.update, then switched
  // back on.
  composer.disableReusing()
  NodeUpdater.update(composer, columnPolicy, UiNode.measurePolicySetter())
  NodeUpdater.update(composer, density, UiNode.densitySetter())
  NodeUpdater.update(composer, layoutDirection, UiNode.layoutDirectionSetter())
  NodeUpdater.update(composer, viewConfiguration, UiNode.viewConfigurationSetter())
  composer.enableReusing()
  // Applies the caller's modifier to the column node before any child is emitted.
  columnContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
  composer.startReplaceableGroup(2058660585)
  val columnScope: ColumnItemScope = ColumnItemScopeImpl

  // closing the menu hides it
  composer.startReplaceableGroup(1157296644)
  // The close lambda is rebuilt only when a different MenuState instance arrives or the slot is
  // still empty. Otherwise MenuBody gets the same instance again, and its changedInstance check
  // can let it skip.
  val colorChanged = composer.changed(color)
  var onClose = composer.rememberedValue()
  if (colorChanged || onClose === UiComposer.empty()) {
    val close: () -> Unit = { color.visible.update(false) }
    onClose = close
    composer.updateRememberedValue(onClose)
  }
  composer.endReplaceableGroup()
  // The flag value 8 has no bit in MenuBody's 0x70 slot, so MenuBody still asks the composer
  // whether the close lambda changed.
  MenuBody(event, onClose as () -> Unit, composer, 8)

  // scrollable box holding the caption tracks
  val listModifier = ColumnItemScope.weight(columnScope, ComposeModifier)
  // The scroll state is remembered through the composer, so the list keeps its position when this
  // function recomposes.
  val scrollState = Scrolling.rememberScrollState(composer)
  val scrollModifier = Scrolling.scroll(listModifier, scrollState, false, null, true, true)
  composer.startReplaceableGroup(733328855)
  // The box repeats the column's node pattern: a policy, three locals, then create or reuse and
  // set each value.
  val boxPolicy = BoxLayouts.boxMeasurePolicy(UiAlignment.topStart(), false, composer)
  composer.startReplaceableGroup(-1323940314)
  val boxDensity: UiDensity = composer.consume(UiLocals.localDensity())
  val boxLayoutDirection: LayoutDirection = composer.consume(UiLocals.localLayoutDirection())
  val boxViewConfiguration: UiViewConfiguration = composer.consume(UiLocals.localViewConfiguration())
  val boxFactory = UiNode.nodeFactory()
  val boxContent = Materializers.materializerOf(scrollModifier)
  if (composer.getApplier() !is UiApplier) {
    throw IllegalStateException("Invalid applier")
  }
  composer.startReusableNode()
  if (composer.isInserting()) {
    composer.createNode(boxFactory)
  } else {
    composer.useNode()
  }
  composer.disableReusing()
  NodeUpdater.update(composer, boxPolicy, UiNode.measurePolicySetter())
  NodeUpdater.update(composer, boxDensity, UiNode.densitySetter())
  NodeUpdater.update(composer, boxLayoutDirection, UiNode.layoutDirectionSetter())
  NodeUpdater.update(composer, boxViewConfiguration, UiNode.viewConfigurationSetter())
  composer.enableReusing()
  boxContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
  composer.startReplaceableGroup(2058660585)
  val boxScope: BoxItemScope = BoxItemScopeImpl
  // Shifts MenuItems' flags right by six and masks with 0xe, which moves the bits held for color
  // (0x380) into MenuList's first slot; 0x40 is then added. For example, changed = 0x100 gives 0x4
  // or 0x40 = 0x44.
  MenuList(color, list, composer, ((changed shr 6) and 0xe) or 0x40)
  // Ends run in reverse order of the starts: the box content group, the box node and the box's two
  // groups, then the same four for the column.
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()

  // When endRestartGroup returns a scope, the lambda re-invokes MenuItems with the same arguments
  // and the new composer.
  composer.endRestartGroup()?.updateScope { restartComposer: UiComposer, _: Int ->
    // refresh the changed flags for the restart
    val flags = changed or 1
    // Bit 0 is forced on. In each three-bit slot a bit under 0x24924924 moves down one place, a
    // bit under 0x12492492 stays, and bits under 0xc9249249 pass through. For example, flags 0x21
    // give low 0 and high 0x20, so the result is 0x01 or 0x10 = 0x11, while a slot holding 0x30
    // stays 0x30.
    val low = 0x12492492 and flags
    val high = 0x24924924 and flags
    MenuItems(
      modifier, event, color, list, restartComposer,
      (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    )
  }
}

/**
 * Menu header: a rounded bar, the captions title and a close button, followed by a divider.
 */
fun MenuBody(
  event: MenuContract.MenuEvent,
  function: () -> Unit,
  parentComposer: UiComposer,
  changed: Int,
) {
  // Restart group for the header; its matching end is endRestartGroup at the bottom.
  val composer = parentComposer.startRestartGroup(1547672355)
  // If the caller left function's slot (0x70) at zero, the composer compares the lambda instance
  // with the last one and records 32 when it differs or 16 when it is the same. The event argument
  // is never compared.
  val dirty = if ((changed and 0x70) == 0) {
    (if (composer.changedInstance(function)) 32 else 16) or changed
  } else {
    changed
  }
  // The body is skipped only when function is unchanged and bits 0 and 6 are clear while the
  // composer is skipping. For example, changed 0 with the same lambda gives dirty 16, and 16 and
  // 0x51 = 16, so it skips. A restart call always has bit 0 set, so it gives 17 and renders again.
  if ((dirty and 0x51) == 16 && composer.skipping) {
    composer.skipToGroupEnd()
  } else {
    // Theme colours and translations are read once here, then captured by the bar, title, icon and
    // divider below.
    val colors = composer.consume(ThemeLocals.localColors())
    val strings = composer.consume(TranslationLocals.localTranslations())
    val columnModifier = Sizing.fillMaxWidth(ComposeModifier)
    composer.startReplaceableGroup(-483455358)
    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top(), UiAlignment.start(), composer)
    composer.startReplaceableGroup(-1323940314)
    val density: UiDensity = composer.consume(UiLocals.localDensity())
    val layoutDirection: LayoutDirection = composer.consume(UiLocals.localLayoutDirection())
    val viewConfiguration: UiViewConfiguration = composer.consume(UiLocals.localViewConfiguration())
    val columnFactory = UiNode.nodeFactory()
    val columnContent = Materializers.materializerOf(columnModifier)
    if (composer.getApplier() !is UiApplier) {
      throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    if (composer.isInserting()) {
      composer.createNode(columnFactory)
    } else {
      composer.useNode()
    }
    composer.disableReusing()
    NodeUpdater.update(composer, columnPolicy, UiNode.measurePolicySetter())
    NodeUpdater.update(composer, density, UiNode.densitySetter())
    NodeUpdater.update(composer, layoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdater.update(composer, viewConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    columnContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val columnScope: ColumnItemScope = ColumnItemScopeImpl

    // rounded bar above the title
    BoxLayouts.emptyBox(
      Backgrounds.background(
        Sizing.width(
          Sizing.height(
            Paddings.padding(
              columnScope.align(ComposeModifier, UiAlignment.centerHorizontally()),
              Dimension.dp(8.0f)
            ),
            Dimension.dp(4.0f)
          ),
          Dimension.dp(80.0f)
        ),
        colors.palette[0].value,
        CornerShapes.roundedPercent(50)
      ),
      composer, 0
    )

    // The header box fills the width and uses the same MenuDimensions.itemSize height as MenuRow's
    // check box.
    val boxModifier = Sizing.height(Sizing.fillMaxWidth(ComposeModifier), MenuDimensions.itemSize())
    composer.startReplaceableGroup(733328855)
    val boxPolicy = BoxLayouts.boxMeasurePolicy(UiAlignment.topStart(), false, composer)
    composer.startReplaceableGroup(-1323940314)
    val boxDensity: UiDensity = composer.consume(UiLocals.localDensity())
    val boxLayoutDirection: LayoutDirection = composer.consume(UiLocals.localLayoutDirection())
    val boxViewConfiguration: UiViewConfiguration = composer.consume(UiLocals.localViewConfiguration())
    val boxFactory = UiNode.nodeFactory()
    val boxContent = Materializers.materializerOf(boxModifier)
    if (composer.getApplier() !is UiApplier) {
      throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    if (composer.isInserting()) {
      composer.createNode(boxFactory)
    } else {
      composer.useNode()
    }
    composer.disableReusing()
    NodeUpdater.update(composer, boxPolicy, UiNode.measurePolicySetter())
    NodeUpdater.update(composer, boxDensity, UiNode.densitySetter())
    NodeUpdater.update(composer, boxLayoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdater.update(composer, boxViewConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    boxContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val boxScope: BoxItemScope = BoxItemScopeImpl
    // The title and the close button share one box; the title is aligned centerStart and the
    // button centerEnd.
    val titleModifier = boxScope.align(ComposeModifier, UiAlignment.centerStart())
    // The title text is the translation looked up under "captions.title", drawn in the first
    // palette colour.
    TextViews.text(
      strings.translate("captions.title"), titleModifier,
      colors.palette[0].value, 0L, null, null, null, 0L, null, null, 0L,
      0, false, 0, 0, null, null, composer, 0, 0, 131064
    )
    // Clicking runs the function passed in; from MenuItems that is the remembered lambda that sets
    // visible to false. The flags passed shift function's bits from 0x70 into the button's first
    // slot, so dirty 32 gives 4, and 0x6000 is added.
    IconButtons.iconButton(
      function,
      boxScope.align(ComposeModifier, UiAlignment.centerEnd()), false, null,
      ComposableLambdas.composableLambda(composer, -1675133838) { iconComposer: UiComposer, iconChanged: Int ->
        if ((iconChanged and 0xb) == 2 && iconComposer.skipping) {
          iconComposer.skipToGroupEnd()
        } else {
          IconViews.icon(
            Painters.painterResource(com.prirero.android.R.drawable.close, iconComposer, 0), "close", null,
            colors.palette[0].value, iconComposer,
            56, 4
          )
        }
      },
      composer, ((dirty shr 3) and 0xe) or 0x6000, 12
    )
    // This closes only the header box: its content group, node and two groups. The divider that
    // follows is therefore a column child below the header.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // The divider is 0.5dp thick and drawn in the third palette colour.
    Dividers.divider(
      null,
      colors.palette[2].value, Dimension.dp(0.5f),
      0.0f, composer, 384, 9
    )
    // Closes the column: its content group, node and two groups.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
  }

  // The restart lambda re-enters MenuBody with bit 0 set, so the skip test above fails and a
  // restarted header always renders again.
  composer.endRestartGroup()?.updateScope { restartComposer: UiComposer, _: Int ->
    // refresh the changed flags for the restart
    val flags = changed or 1
    val low = 0x12492492 and flags
    val high = 0x24924924 and flags
    MenuBody(
      event, function, restartComposer,
      (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    )
  }
}

/**
 * The "disable" row followed by one row per caption track.
 */
fun MenuList(
  color: MenuState,
  list: List<MenuItemState>,
  parentComposer: UiComposer,
  changed: Int,
) {
  // MenuList has no skip test, so its body runs on every call, including restarts.
  val composer = parentComposer.startRestartGroup(169692466)

  // turns captions off and clears the text track selection
  composer.startReplaceableGroup(1157296644)
  // Both remembered callbacks are keyed only on the MenuState instance. The same instance keeps
  // the earlier lambdas, and a new one rebuilds them.
  val colorChanged = composer.changed(color)
  var onDisableValue = composer.rememberedValue()
  if (colorChanged || onDisableValue === UiComposer.empty()) {
    // Disable clears captionsEnabled, then rebuilds the current player's parameters with
    // withTrackType(3) and applies them. CaptionPlayback.current() is read at click time, not
    // during composition.
    val disable: () -> Unit = {
      color.captionsEnabled.update(false)
      val player = CaptionPlayback.current().player
      player.applyParameters(player.parameters().buildUpon().withTrackType(3).build())
    }
    onDisableValue = disable
    composer.updateRememberedValue(onDisableValue)
  }
  composer.endReplaceableGroup()
  val onDisable = onDisableValue as () -> Unit

  // turns captions on with the chosen track
  composer.startReplaceableGroup(1157296644)
  val colorChangedAgain = composer.changed(color)
  var onItemValue = composer.rememberedValue()
  if (colorChangedAgain || onItemValue === UiComposer.empty()) {
    // Select sets captionsEnabled to true before handing the item to selectTrack on the current
    // CaptionPlayback.
    val select: (MenuItemState) -> Unit = { item: MenuItemState ->
      color.captionsEnabled.update(true)
      CaptionPlayback.current().selectTrack(item)
    }
    onItemValue = select
    composer.updateRememberedValue(onItemValue)
  }
  composer.endReplaceableGroup()
  val onItemSelected = onItemValue as (MenuItemState) -> Unit

  composer.startReplaceableGroup(-483455358)
  val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top(), UiAlignment.start(), composer)
  composer.startReplaceableGroup(-1323940314)
  val density: UiDensity = composer.consume(UiLocals.localDensity())
  val layoutDirection: LayoutDirection = composer.consume(UiLocals.localLayoutDirection())
  val viewConfiguration: UiViewConfiguration = composer.consume(UiLocals.localViewConfiguration())
  val columnFactory = UiNode.nodeFactory()
  // The inner column gets no modifier of its own; sizing and scrolling come from the box in
  // MenuItems.
  val columnContent = Materializers.materializerOf(ComposeModifier)
  if (composer.getApplier() !is UiApplier) {
    throw IllegalStateException("Invalid applier")
  }
  composer.startReusableNode()
  if (composer.isInserting()) {
    composer.createNode(columnFactory)
  } else {
    composer.useNode()
  }
  composer.disableReusing()
  NodeUpdater.update(composer, columnPolicy, UiNode.measurePolicySetter())
  NodeUpdater.update(composer, density, UiNode.densitySetter())
  NodeUpdater.update(composer, layoutDirection, UiNode.layoutDirectionSetter())
  NodeUpdater.update(composer, viewConfiguration, UiNode.viewConfigurationSetter())
  composer.enableReusing()
  columnContent.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
  composer.startReplaceableGroup(2058660585)
  val columnScope: ColumnItemScope = ColumnItemScopeImpl

  val strings = composer.consume(TranslationLocals.localTranslations())
  val disableTitle = strings.translate("captions.disable")
  // captionsEnabled is read once for the disable row, which shows the check mark exactly when this
  // value is false.
  val captionsOn = (color.captionsEnabled as ObservableValue<*>).current() as Boolean
  composer.startReplaceableGroup(1157296644)
  // The disable click wrapper is keyed on onDisable's identity, so it stays the same instance as
  // long as onDisable does, and MenuRow's onClick check can report it as unchanged.
  val onDisableChanged = composer.changed(onDisable)
  var disableClick = composer.rememberedValue()
  if (onDisableChanged || disableClick === UiComposer.empty()) {
    val click: () -> Unit = { onDisable.invoke() }
    disableClick = click
    composer.updateRememberedValue(disableClick)
  }
  composer.endReplaceableGroup()
  MenuRow(disableTitle, !captionsOn, disableClick as () -> Unit, composer, 0)

  composer.startReplaceableGroup(1063585541)
  // Rows are emitted in list order; an empty list leaves only the disable row.
  for (item in list) {
    // The row title falls back to the subtitle, and to an empty string when both are null.
    val title = item.title ?: item.subtitle ?: ""
    // A track row is selected when captions are on and the item's enabled flag is true. While
    // captions are off, no track row shows the check mark.
    MenuRow(
      title,
      (color.captionsEnabled as ObservableValue<*>).current() as Boolean && item.enabled,
      {
        // Picking a track enables captions and selects it, then hides the menu by setting visible
        // to false. Only track rows hide the menu.
        onItemSelected.invoke(item)
        color.visible.update(false)
      },
      composer,
      0
    )
  }
  // Closes the loop group, then the column's content group, node and two groups.
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()

  // The restart lambda re-invokes MenuList with the same state and list.
  composer.endRestartGroup()?.updateScope { restartComposer: UiComposer, _: Int ->
    // refresh the changed flags for the restart
    val flags = changed or 1
    val low = 0x12492492 and flags
    val high = 0x24924924 and flags
    MenuList(
      color, list, restartComposer,
      (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    )
  }
}

/**
 * A single menu row: a check mark when selected, then the title. Only clickable while not selected.
 */
fun MenuRow(
  title: String,
  selected: Boolean,
  onClick: () -> Unit,
  parentComposer: UiComposer,
  changed: Int,
) {
  val composer = parentComposer.startRestartGroup(-31121006)
  // Each parameter has its own slot: title uses 0xe (4 changed, 2 same), selected uses 0x70 (32 or
  // 16 via changedFlag), and onClick uses 0x380 (256 or 128 via instance identity). A slot the
  // caller already filled is kept as given.
  var dirty = if ((changed and 0xe) == 0) {
    (if (composer.changed(title)) 4 else 2) or changed
  } else {
    changed
  }
  if ((changed and 0x70) == 0) {
    dirty = dirty or (if (composer.changedFlag(selected)) 32 else 16)
  }
  val dirtyAll = if ((changed and 0x380) == 0) {
    dirty or (if (composer.changedInstance(onClick)) 256 else 128)
  } else {
    dirty
  }
  // The row skips only when all three slots report "same" (2 + 16 + 128 = 146) and bit 0 is clear.
  // For example, a new title gives 4 + 16 + 128 = 148, which masks to 144, so the row renders.
  if ((dirtyAll and 0x2db) == 146 && composer.skipping) {
    composer.skipToGroupEnd()
  } else {
    val padding = Paddings.paddingValues(0.0f, 0.0f, 3)
    // Backgrounds are transparent and content uses the first palette colour in both the enabled
    // and disabled states, so a selected, non-clickable row keeps the same colours.
    val background = UiColor.transparent()
    val disabledBackground = UiColor.transparent()
    val content = composer.consume(ThemeLocals.localColors()).palette[0].value
    val disabledContent = composer.consume(ThemeLocals.localColors()).palette[0].value
    // The flags shift onClick's bits from 0x380 into the button's first slot, so 256 gives 4; the
    // constant 0x36006000 is added.
    Buttons.textButton(
      onClick, null, !selected, null, null, null, null,
      ButtonStyles.colors(background, content, disabledBackground, disabledContent, composer, 390, 0),
      padding,
      ComposableLambdas.composableLambda(composer, -1646925438) { scope: RowItemScope, rowComposer: UiComposer, rowChanged: Int ->
        val rowDirty = if ((rowChanged and 0xe) == 0) {
          // The row content records 4 or 2 for the scope. It skips when (rowDirty and 0x5b) equals
          // 18, which means the scope is the same, bit 4 came from the button and bits 0, 3 and 6
          // are clear.
          rowChanged or (if (rowComposer.changed(scope)) 4 else 2)
        } else {
          rowChanged
        }
        if ((rowDirty and 0x5b) == 18 && rowComposer.skipping) {
          rowComposer.skipToGroupEnd()
        } else {
          // square box holding the check mark
          val checkModifier = Sizing.width(
            Sizing.height(ComposeModifier, MenuDimensions.itemSize()),
            MenuDimensions.itemSize()
          )
          val checkAlignment = UiAlignment.centerStart()
          rowComposer.startReplaceableGroup(733328855)
          val boxPolicy = BoxLayouts.boxMeasurePolicy(checkAlignment, false, rowComposer)
          rowComposer.startReplaceableGroup(-1323940314)
          val density: UiDensity = rowComposer.consume(UiLocals.localDensity())
          val layoutDirection: LayoutDirection = rowComposer.consume(UiLocals.localLayoutDirection())
          val viewConfiguration: UiViewConfiguration = rowComposer.consume(UiLocals.localViewConfiguration())
          val boxFactory = UiNode.nodeFactory()
          val boxContent = Materializers.materializerOf(checkModifier)
          if (rowComposer.getApplier() !is UiApplier) {
            throw IllegalStateException("Invalid applier")
          }
          rowComposer.startReusableNode()
          if (rowComposer.isInserting()) {
            rowComposer.createNode(boxFactory)
          } else {
            rowComposer.useNode()
          }
          rowComposer.disableReusing()
          NodeUpdater.update(rowComposer, boxPolicy, UiNode.measurePolicySetter())
          NodeUpdater.update(rowComposer, density, UiNode.densitySetter())
          NodeUpdater.update(rowComposer, layoutDirection, UiNode.layoutDirectionSetter())
          NodeUpdater.update(rowComposer, viewConfiguration, UiNode.viewConfigurationSetter())
          rowComposer.enableReusing()
          boxContent.invoke(SkippableNodeUpdater<UiNode>(rowComposer), rowComposer, 0)
          rowComposer.startReplaceableGroup(2058660585)
          val boxScope: BoxItemScope = BoxItemScopeImpl
          // The check icon sits in its own group, which holds the icon only when selected is true.
          rowComposer.startReplaceableGroup(1923943920)
          if (selected) {
            IconViews.icon(
              Painters.painterResource(com.prirero.android.R.drawable.check, rowComposer, 0),
              "selected", null, 0L, rowComposer, 56, 12
            )
          }
          // Closes the icon group, then the box's content group, node and two groups.
          rowComposer.endReplaceableGroup()
          rowComposer.endReplaceableGroup()
          rowComposer.endNode()
          rowComposer.endReplaceableGroup()
          rowComposer.endReplaceableGroup()
          // The title gets weight 1 in the row, which it shares with the fixed-size check box.
          val titleModifier = RowItemScope.weight(scope, ComposeModifier, 1.0f)
          // Passing dirtyAll and 0xe forwards title's change bits to the text call, whose first
          // argument is title.
          TextViews.text(
            title, titleModifier, 0L, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, rowComposer,
            dirtyAll and 0xe, 0, 131068
          )
        }
      },
      composer, ((dirtyAll shr 6) and 0xe) or 0x36006000, 106
    )
  }

  // The restart lambda re-invokes MenuRow with bit 0 set, so the skip test at the top fails and
  // the row renders again.
  composer.endRestartGroup()?.updateScope { restartComposer: UiComposer, _: Int ->
    // refresh the changed flags for the restart
    val flags = changed or 1
    val low = 0x12492492 and flags
    val high = 0x24924924 and flags
    MenuRow(
      title, selected, onClick, restartComposer,
      (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    )
  }
}
