/*
 * Renders a poll alert card whose content is either an expanded box or a compact row, depending on
 * `expanded`. `showResults` picks which resolved string labels the action button, and in the
 * expanded layout the title too. The entry function first builds a dirty bitmask, one 3-bit slot
 * per argument. It skips all work when every argument reports unchanged. Otherwise it reads the
 * theme colors and string resolver and passes a content lambda to `CardSurface`. That lambda opens
 * nested groups and layout nodes on the composer and must close them in reverse order. A restart
 * scope is registered at the end so the card can be rerun with the same arguments.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

fun PollAlertCard(
    modifier: UiModifier,
    expanded: Boolean,
    showResults: Boolean,
    message: String,
    onClose: Function0<Unit>,
    onAction: Function0<Unit>,
    composer: UiComposer,
    changed: Int
) {
    // The fixed key ties this call's slot data to the same position across recompositions; the
    // group opened here must stay open until endRestartGroup below, whichever branch runs.
    val restartComposer = composer.startRestartGroup(-221914110)
    var dirty: Int
    // Each argument owns a 3-bit slot in `changed`, starting at bit 1 (bit 0 forces
    // recomposition); a zero slot means the caller did not know, so the composer is asked and the
    // slot gets 2 for unchanged or 4 for changed, shifted by 3 per argument.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changedInstance(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedFlag(expanded)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changedFlag(showResults)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(message)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changedCallback(onClose)) 16384 else 8192)
    }
    val finalDirty = if ((0x70000 and changed) == 0) {
        dirty or (if (restartComposer.changedCallback(onAction)) 131072 else 65536)
    } else {
        dirty
    }
    // The mask keeps bit 0 plus two bits of each of the six slots; skipping needs all six to hold
    // only the unchanged bit, that is 2+16+128+1024+8192+65536 = 74898, with no force bit and the
    // composer able to skip.
    if ((finalDirty and 0x5b6db) == 74898 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Both locals are read only on the non-skip path, so their values are captured by the
        // content lambda below and never re-read inside it.
        val colors = restartComposer.readLocal(ThemeColorsLocal.key()) as ThemeColors
        val strings = restartComposer.readLocal(TextResolverLocal.key()) as TextResolver
        val textColor = colors.textColors[0].color
        // The 8 dp elevation, the first surface color and the first text color all come from fixed
        // values or index 0 of the theme lists, so those lists must not be empty.
        val elevation = DpUnit.of(8.0f)
        val surfaceColor = colors.surfaceColors[0].color
        // The content lambda has its own skip test: (innerChanged and 0xb) == 2 means the force
        // bit is clear and only the unchanged bit of its first slot is set.
        val content: (UiComposer, Int) -> Unit = { innerComposer, innerChanged ->
            if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // The label is resolved on each run of the content, so a changed `showResults`
                // swaps between the results and open strings.
                val actionLabel = if (showResults) {
                    strings.resolve("live-stream.polling.alert.results")
                } else {
                    strings.resolve("live-stream.polling.alert.open")
                }
                if (expanded) {
                    // Full layout: a box with a close action in the top end corner over a column of texts and the action button
                    innerComposer.startReplaceableGroup(762590670)
                    // Branch keys differ (762590670 here, 762592633 in the compact branch), so
                    // flipping `expanded` replaces the whole subtree instead of reusing the other
                    // layout's slots.
                    innerComposer.startReplaceableGroup(733328855)
                    // The outer box aligns children to the top start corner by default; only the
                    // close icon overrides this with its own alignment.
                    val boxPolicy = BoxLayout.measurePolicy(AlignmentSpec.Presets.topStart(), false, innerComposer)
                    innerComposer.startReplaceableGroup(-1323940314)
                    val boxDensity = innerComposer.readLocal(UiLocals.density()) as ScreenDensity
                    val boxDirection = innerComposer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
                    val boxSettings = innerComposer.readLocal(UiLocals.viewSettings()) as ViewSettings
                    val boxFactory = UiNode.Setters.factory()
                    val boxContent = LayoutMaterializer.of(UiModifier.BLANK)
                    // Layout nodes can only be created through a node applier, so any other
                    // applier ends composition with an error before a node is started.
                    if (innerComposer.applier() !is NodeApplier<*>) {
                        error("Invalid applier")
                    }
                    innerComposer.startReusableNode()
                    // On first insertion a new node is built from the factory; on later runs the
                    // existing node at this position is reused.
                    if (innerComposer.isInserting()) {
                        innerComposer.createNode(boxFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    // Reuse is switched off while the measure policy, density, layout direction
                    // and view settings are pushed to the node, and switched back on right after.
                    innerComposer.disableReusing()
                    NodeUpdates.set(innerComposer, boxPolicy, UiNode.Setters.measurePolicySetter())
                    NodeUpdates.set(innerComposer, boxDensity, UiNode.Setters.densitySetter())
                    NodeUpdates.set(innerComposer, boxDirection, UiNode.Setters.layoutDirectionSetter())
                    NodeUpdates.set(innerComposer, boxSettings, UiNode.Setters.viewSettingsSetter())
                    innerComposer.enableReusing()
                    // The modifier is materialized after the node's own properties are set; for
                    // the box it is the blank modifier.
                    boxContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                    innerComposer.startReplaceableGroup(2058660585)
                    val boxScope: BoxContentScope = BoxScopeImpl.INSTANCE
                    // The column gets 16 dp padding on all sides and wrapped content size, so the
                    // card grows with the texts and button.
                    val columnModifier = ContentSizing.wrap(Paddings.all(UiModifier.BLANK, DpUnit.of(16.0f)))
                    innerComposer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnLayout.measurePolicy(
                        Arrangements.top(),
                        AlignmentSpec.Presets.start(),
                        innerComposer
                    )
                    innerComposer.startReplaceableGroup(-1323940314)
                    val columnDensity = innerComposer.readLocal(UiLocals.density()) as ScreenDensity
                    val columnDirection = innerComposer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
                    val columnSettings = innerComposer.readLocal(UiLocals.viewSettings()) as ViewSettings
                    val columnFactory = UiNode.Setters.factory()
                    val columnContent = LayoutMaterializer.of(columnModifier)
                    if (innerComposer.applier() !is NodeApplier<*>) {
                        error("Invalid applier")
                    }
                    innerComposer.startReusableNode()
                    if (innerComposer.isInserting()) {
                        innerComposer.createNode(columnFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    innerComposer.disableReusing()
                    NodeUpdates.set(innerComposer, columnPolicy, UiNode.Setters.measurePolicySetter())
                    NodeUpdates.set(innerComposer, columnDensity, UiNode.Setters.densitySetter())
                    NodeUpdates.set(innerComposer, columnDirection, UiNode.Setters.layoutDirectionSetter())
                    NodeUpdates.set(innerComposer, columnSettings, UiNode.Setters.viewSettingsSetter())
                    innerComposer.enableReusing()
                    columnContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                    innerComposer.startReplaceableGroup(2058660585)
                    val title = if (showResults) {
                        strings.resolve("live-stream.polling.alert.results")
                    } else {
                        strings.resolve("live-stream.polling.alert.open")
                    }
                    // The title fills the width in bold; its composer flags are the fixed value
                    // 196656, since none of its inputs come from the card's arguments.
                    TextLabel.render(
                        title, Sizing.fillWidth(UiModifier.BLANK), textColor, 0L, null,
                        FontWeightSpec.Presets.bold(), null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, innerComposer, 196656, 0, 131032
                    )
                    Gap.render(Sizing.size(UiModifier.BLANK, DpUnit.of(8.0f)), innerComposer, 6)
                    // Shifting finalDirty right by 9 moves the message slot from bits 10–12 to
                    // bits 1–3, the callee's first slot, so the text can skip when the message is
                    // unchanged; 0x30 sets fixed bits in the next slot.
                    TextLabel.render(
                        message, Sizing.fillWidth(UiModifier.BLANK),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        innerComposer, ((finalDirty shr 9) and 0xe) or 0x30, 0, 131064
                    )
                    Gap.render(Sizing.size(UiModifier.BLANK, DpUnit.of(8.0f)), innerComposer, 6)
                    val expandedButtonColors = ButtonStyle.colors(
                        colors.buttonColor, colors.buttonContentColor, 0L, 0L,
                        innerComposer, 0, 12
                    )
                    // Shifting right by 15 moves the onAction slot from bits 16–18 into the
                    // button's first slot, while the label lambda is remembered under its own key.
                    @Suppress("UNCHECKED_CAST")
                    ActionButton.render(
                        onAction, null, false, null, null, null,
                        null,
                        expandedButtonColors, null,
                        ComposableLambdas.create(
                            innerComposer, -1530992148,
                            ExpandedActionLabel(actionLabel)
                        ) as Function3<RowContentScope, UiComposer, Int, Unit>,
                        innerComposer, ((finalDirty shr 15) and 0xe) or 0x30000000, 382
                    )
                    // These four calls close, in reverse order, the column content group, the
                    // column node, the local-read group and the column policy group.
                    innerComposer.endReplaceableGroup()
                    innerComposer.endNode()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                    // The close icon is added after the column inside the box and aligned to the
                    // top end through the box scope; its slot comes from bits 13–15 shifted right
                    // by 12.
                    @Suppress("UNCHECKED_CAST")
                    IconAction.render(
                        onClose,
                        boxScope.align(UiModifier.BLANK, AlignmentSpec.Presets.topEnd()), false,
                        null,
                        ComposableLambdas.create(
                            innerComposer, -1001787230,
                            ExpandedCloseIcon(colors)
                        ) as Function2<UiComposer, Int, Unit>,
                        innerComposer,
                        ((finalDirty shr 12) and 0xe) or 0x6000, 12
                    )
                    // These five calls close the box content group, the box node and the three
                    // groups opened at the start of the expanded branch, leaving the composer as
                    // it was before the branch.
                    innerComposer.endReplaceableGroup()
                    innerComposer.endNode()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                } else {
                    // Compact layout: a single row with the close action, the message and the action button
                    innerComposer.startReplaceableGroup(762592633)
                    // Start padding is zero so the close icon sits at the card's leading edge,
                    // with 8 dp above and below and 16 dp at the end.
                    val endPadding = DpUnit.of(16.0f)
                    val topPadding = DpUnit.of(8.0f)
                    val bottomPadding = DpUnit.of(8.0f)
                    val rowModifier = ContentSizing.wrap(
                        Paddings.sides(
                            UiModifier.BLANK,
                            0.0f, topPadding, endPadding,
                            bottomPadding, 1
                        )
                    )
                    // Centering vertically keeps the icon, one-line text and button on a common
                    // axis when their heights differ.
                    val verticalAlignment: AlignmentSpec.Vertical = AlignmentSpec.Presets.centerVertically()
                    innerComposer.startReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start(), verticalAlignment, innerComposer)
                    innerComposer.startReplaceableGroup(-1323940314)
                    val rowDensity = innerComposer.readLocal(UiLocals.density()) as ScreenDensity
                    val rowDirection = innerComposer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
                    val rowSettings = innerComposer.readLocal(UiLocals.viewSettings()) as ViewSettings
                    val rowFactory = UiNode.Setters.factory()
                    val rowContent = LayoutMaterializer.of(rowModifier)
                    if (innerComposer.applier() !is NodeApplier<*>) {
                        error("Invalid applier")
                    }
                    innerComposer.startReusableNode()
                    if (innerComposer.isInserting()) {
                        innerComposer.createNode(rowFactory)
                    } else {
                        innerComposer.useNode()
                    }
                    innerComposer.disableReusing()
                    NodeUpdates.set(innerComposer, rowPolicy, UiNode.Setters.measurePolicySetter())
                    NodeUpdates.set(innerComposer, rowDensity, UiNode.Setters.densitySetter())
                    NodeUpdates.set(innerComposer, rowDirection, UiNode.Setters.layoutDirectionSetter())
                    NodeUpdates.set(innerComposer, rowSettings, UiNode.Setters.viewSettingsSetter())
                    innerComposer.enableReusing()
                    rowContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                    innerComposer.startReplaceableGroup(2058660585)
                    val rowScope: RowContentScope = RowScopeImpl.INSTANCE
                    // In the compact row the close icon comes first and carries no modifier, using
                    // the same onClose slot shift as the expanded layout.
                    @Suppress("UNCHECKED_CAST")
                    IconAction.render(
                        onClose, null, false, null,
                        ComposableLambdas.create(
                            innerComposer, 1488395529,
                            CompactCloseIcon(colors)
                        ) as Function2<UiComposer, Int, Unit>,
                        innerComposer,
                        ((finalDirty shr 12) and 0xe) or 0x6000, 14
                    )
                    Gap.render(Sizing.size(UiModifier.BLANK, DpUnit.of(8.0f)), innerComposer, 6)
                    // A weight of 1.0f in the row scope gives the message the width the icon, gaps
                    // and button leave over.
                    val textModifier = RowContentScope.weight(rowScope, UiModifier.BLANK, 1.0f)
                    // The message uses ellipsis overflow and passes only the shifted message slot,
                    // without the extra fixed bits used in the expanded layout.
                    TextLabel.render(
                        message, textModifier, 0L, 0L, null,
                        null, null, 0L, null, null, 0L,
                        TextOverflowMode.Presets.ellipsis(),
                        false, 1, 0, null, null, innerComposer, (finalDirty shr 9) and 0xe, 3120, 120828
                    )
                    Gap.render(Sizing.size(UiModifier.BLANK, DpUnit.of(8.0f)), innerComposer, 6)
                    val compactButtonColors = ButtonStyle.colors(
                        colors.buttonColor, colors.buttonContentColor, 0L, 0L,
                        innerComposer, 0, 12
                    )
                    // Button colors are rebuilt in this branch from the same theme values, so both
                    // layouts show identical button styling.
                    @Suppress("UNCHECKED_CAST")
                    ActionButton.render(
                        onAction, null, false, null, null, null,
                        null,
                        compactButtonColors, null,
                        ComposableLambdas.create(
                            innerComposer, 1892482141,
                            CompactActionLabel(actionLabel)
                        ) as Function3<RowContentScope, UiComposer, Int, Unit>,
                        innerComposer, ((finalDirty shr 15) and 0xe) or 0x30000000, 382
                    )
                    // These five calls close the row content group, the row node, the local-read
                    // group, the row policy group and the compact branch group, in reverse order.
                    innerComposer.endReplaceableGroup()
                    innerComposer.endNode()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                    innerComposer.endReplaceableGroup()
                }
            }
        }
        // Only the modifier slot (bits 1–3) is forwarded; 0x1b0c00 sets fixed bits for the card's
        // other arguments, and the content lambda is remembered under key 1138068325.
        @Suppress("UNCHECKED_CAST")
        CardSurface.render(
            modifier, null, surfaceColor,
            ColorValue.Defaults.defaultColor(),
            elevation,
            ComposableLambdas.create(restartComposer, 1138068325, content) as Function2<UiComposer, Int, Unit>,
            restartComposer, (finalDirty and 0xe) or 0x1b0c00, 18
        )
    }
    // When endRestartGroup returns a scope, the card can later be rerun on its own.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // Recomposes this card with the same arguments when its scope is invalidated
        scope.updateScope { nextComposer: UiComposer, _: Int ->
            val forced = changed or 1
            // For example, modifier marked changed gives changed = 4, forced = 5, low = 0, high =
            // 4; the result is 1 | 2 = 3, meaning forced with modifier unchanged.
            val low = 0x12492492 and forced
            val high = 0x24924924 and forced
            PollAlertCard(
                modifier, expanded, showResults, message,
                onClose, onAction, nextComposer,
                (forced and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
            )
        }
    }
}
