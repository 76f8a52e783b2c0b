/*
 * Emits a horizontal row of script tabs through a low-level composer API of paired start and end
 * calls. composeContent opens a restartable group and builds a padded row node. It writes the
 * density, layout direction and view configuration from the composition locals onto that node,
 * then calls composeTabItem for each entry in command.tabs. Each tab becomes a weighted,
 * clickable, padded row holding a 16 dp icon and the tab's title, with a background that depends
 * on the tab's selected flag. Both functions register a restart lambda that calls them again with
 * the same arguments.
 */
@file:JvmName("ScriptTabs")

package app

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo

fun composeContent(command: ScriptTabGroup, annotateScrollEvent: (String, AppScriptInfo) -> Unit, it: UiComposer, i: Int) {
    val composer = it.startRestartGroup(804850667)
    val modifier = PaddingModifiers.paddingDefault(UiModifier.Companion, 0.0f, DpValue.of(16.0f), 0.0f, 0.0f, 13)
    composer.startReplaceableGroup(693286680)
    val arrangement = Arrangements.start()
    val measurePolicy = RowLayout.rowMeasurePolicy(arrangement, Alignments.top(), composer)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(UiLocals.density()) as ScreenDensity
    val layoutDirection: LayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
    val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as ViewConfig
    val nodeFactory = UiNode.nodeConstructor()
    val materializer = LayoutMaterializer.materializerOf(modifier)
    // Node creation requires a UiApplier; any other applier fails with IllegalStateException
    // before a node is opened.
    if (composer.currentApplier() !is UiApplier) {
        throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    // A new node is created from nodeFactory only while inserting; otherwise the existing node is
    // reused.
    if (composer.isInserting()) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    // Reusing is switched off only around the four property writes and is switched back on right
    // after them.
    composer.disableReusing()
    NodeUpdates.set(composer, measurePolicy, UiNode.measurePolicySetter())
    NodeUpdates.set(composer, density, UiNode.densitySetter())
    NodeUpdates.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdates.set(composer, viewConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    // The materializer applies the row's modifier to the node, after the node exists and before
    // any children are emitted.
    materializer.invoke(NodeUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val rowScope = RowContentScopeInstance
    composer.startReplaceableGroup(-1072412163)
    // Every tab gets command.groupId as its selectedCategoryId, and its flags are derived from i
    // by shifting and masking, with fixed bits added.
    for (tab in command.tabs) {
        composeTabItem(rowScope, command.groupId, tab, annotateScrollEvent, composer, i shl 6 and 7168 or 518)
    }
    // These end calls close the groups and the node in the reverse order of their opening, and
    // removing or reordering one leaves the composer unbalanced.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The lambda captures this call's arguments, so a restart redraws the row with the same
        // command and callback.
        scope.updateScope { restartComposer: UiComposer, _: Int ->
            // Recomposes with the caller's changed flags carried over
            val flags = i or 1
            // The two masks and 0xc9249249 together cover every bit exactly once, so bits outside
            // the two masks pass through unchanged while the masked bits are recombined with
            // one-bit shifts.
            val low = 0x12492492 and flags
            val high = 0x24924924 and flags
            composeContent(command, annotateScrollEvent, restartComposer, (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
        }
    }
}

fun composeTabItem(rowScope: RowContentScope, selectedCategoryId: String, it: ScriptTab, annotateScrollEvent: (String, AppScriptInfo) -> Unit, composer: UiComposer, i: Int) {
    val composer2 = composer.startRestartGroup(1088938822)
    val verticalAlignment = Alignments.centerVertically()
    val arrangement = Arrangements.center()
    // The click passes the row's group id and this tab's script to the caller; nothing in this
    // function changes selection.
    val onClick = { annotateScrollEvent(selectedCategoryId, it.script) }
    val clickableModifier = ClickableModifiers.clickable(UiModifier.Companion, false, onClick, 7)
    // Selected tabs get a light grey (0xFFF2F2F2) background, packed into the colour's high 32 bits
    val backgroundColor = if (it.selected) ColorValue.create((4294111986L.toULong() and 0xffffffffUL) shl 32) else ColorValue.transparent()
    // Modifiers wrap from the inside out: clickable, then a rectangular background, then 8 dp of
    // padding on all sides, then weight 1.
    val providerModifier = RowContentScope.weight(rowScope, PaddingModifiers.paddingAll(BackgroundModifiers.background(clickableModifier, backgroundColor, BasicShapes.rectangle()), DpValue.of(8.0f)), 1.0f)
    composer2.startReplaceableGroup(693286680)
    val measurePolicy = RowLayout.rowMeasurePolicy(arrangement, verticalAlignment, composer2)
    composer2.startReplaceableGroup(-1323940314)
    val density = composer2.consume(UiLocals.density()) as ScreenDensity
    val layoutDirection: LayoutDirection = composer2.consume(UiLocals.layoutDirection()) as LayoutDirection
    val viewConfiguration = composer2.consume(UiLocals.viewConfiguration()) as ViewConfig
    val nodeFactory = UiNode.nodeConstructor()
    val materializer = LayoutMaterializer.materializerOf(providerModifier)
    if (composer2.currentApplier() !is UiApplier) {
        throw IllegalStateException("Invalid applier")
    }
    composer2.startReusableNode()
    if (composer2.isInserting()) {
        composer2.createNode(nodeFactory)
    } else {
        composer2.useNode()
    }
    composer2.disableReusing()
    NodeUpdates.set(composer2, measurePolicy, UiNode.measurePolicySetter())
    NodeUpdates.set(composer2, density, UiNode.densitySetter())
    NodeUpdates.set(composer2, layoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdates.set(composer2, viewConfiguration, UiNode.viewConfigurationSetter())
    composer2.enableReusing()
    materializer.invoke(NodeUpdater(composer2), composer2, 0)
    composer2.startReplaceableGroup(2058660585)
    val iconName = IconNames.iconKey(it.iconName, null, false, 6, null)
    composer2.startReplaceableGroup(1998134191)
    val painter = IconPainters.painterFor(iconName, composer2)
    composer2.endReplaceableGroup()
    IconViews.icon(painter, null, SizeModifiers.size(UiModifier.Companion, DpValue.of(16.0f)), null, null, 0.0f, null, composer2, 432, 120)
    val title = it.title
    // A null title is shown as an empty string.
    TextViews.text(title ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070)
    composer2.endReplaceableGroup()
    composer2.endNode()
    composer2.endReplaceableGroup()
    composer2.endReplaceableGroup()
    val scope = composer2.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: UiComposer, _: Int ->
            // Recomposes with the caller's changed flags carried over
            val flags = i or 1
            val low = 0x12492492 and flags
            val high = 0x24924924 and flags
            composeTabItem(rowScope, selectedCategoryId, it, annotateScrollEvent, restartComposer, (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
        }
    }
}
