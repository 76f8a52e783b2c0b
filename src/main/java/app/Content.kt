/*
 * Draws a full-size box filled with the theme's background color, with content aligned to the top
 * end, and shows ClearBatch in the theme's indicator color inside it. Groups and the layout node
 * are opened in a fixed order and closed in reverse. When the composer hands back a restart scope,
 * the function re-registers itself so it can be called again later.
 */
package app

import androidx.compose.ui.unit.LayoutDirection

public fun Content(composer: UiComposer, i: Int) {
    val startedComposer = composer.startRestartGroup(1364087218)
    // The body is skipped only when no changed flags are set and the composer reports it can skip.
    if (i == 0 && startedComposer.skipping()) {
        startedComposer.skipToGroupEnd()
    } else {
        val colors = startedComposer.consume(AppTheme.colorsLocal()) as AppColors
        val topEnd = Alignments.topEnd()
        val modifier = BackgroundModifiers.background(
            SizeModifiers.fillMaxSize(UiModifier),
            colors.backgroundColor,
            Shapes.defaultShape()
        )
        startedComposer.startReplaceableGroup(733328855)
        val policy = MeasurePolicies.rememberBoxPolicy(topEnd, false, startedComposer)
        startedComposer.startReplaceableGroup(-1323940314)
        val clickListener = startedComposer.consume(UiLocals.clickListener()) as ClickListener
        val layoutDirection = startedComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val composeSetter = startedComposer.consume(UiLocals.composeSetter()) as ComposeSetter
        val constructor = ComposeContent.nodeFactory()
        val materializerOf = ComposeLayoutKt.materializerOf(modifier)
        // Before any node is emitted, a non-ComposeNode applier aborts with an
        // IllegalStateException.
        if (startedComposer.applier() !is ComposeNode) {
            throw IllegalStateException("Invalid applier".toString())
        }
        startedComposer.startNode()
        // On first insertion a fresh node is built from the factory; otherwise the existing node
        // is reused.
        if (startedComposer.isInserting()) {
            startedComposer.createNode(constructor)
        } else {
            startedComposer.useNode()
        }
        // The four setters run with reusing disabled, then reusing is switched back on before the
        // modifier is materialized.
        startedComposer.disableReusing()
        ComposerSetter.set(startedComposer, policy, ComposeContent.setPolicy())
        ComposerSetter.set(startedComposer, clickListener, ComposeContent.setClickListener())
        ComposerSetter.set(startedComposer, layoutDirection, ComposeContent.setLayoutDirection())
        ComposerSetter.set(startedComposer, composeSetter, ComposeContent.setComposeSetter())
        startedComposer.enableReusing()
        materializerOf.invoke(NodeUpdater(startedComposer), startedComposer, 0)
        startedComposer.startReplaceableGroup(2058660585)
        val scope: BoxContentScope = BoxContentScopeInstance
        ClearBatch.show(null, colors.indicatorColor, 0.0f, 0L, 0, startedComposer, 0, 29)
        // Closes the groups in reverse: first the inner group, then the node, then the two
        // replaceable groups opened at the start.
        startedComposer.endReplaceableGroup()
        startedComposer.endNode()
        startedComposer.endReplaceableGroup()
        startedComposer.endReplaceableGroup()
    }
    val restartScope = startedComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { nextComposer: UiComposer, _: Int ->
            // Forces the restarted call and recomputes the per-parameter changed flags
            val flags = i or 1
            // Example: for i = 2, flags = 3, lowBits = 2 and highBits = 0, so the restarted call
            // receives 1 or 2 or 0 = 3.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            Content(
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
