/*
 * Emits layout nodes from composition. modifierMaterializer returns a block that materializes a
 * modifier onto the node being updated. composeLayoutNode folds its arguments into change flags
 * and skips when nothing changed; otherwise it creates or reuses a node, sets its modifier,
 * measure policy and locals, and composes content inside it. It then registers a restart scope
 * that calls itself again.
 */
package o

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.LayoutDirection

/**
 * Returns a composable block that materializes [modifier] and sets it on the node being updated.
 */
fun modifierMaterializer(modifier: ComposeModifier): Function3<ApplierWrapper<LayoutUiNode>, NodeComposer, Int, Unit> {
    val content = SubcomposeContentLambda(modifier)
    val lambda = ComposableBlock(-1586257396, true)
    lambda.update(content)
    return lambda as Function3<ApplierWrapper<LayoutUiNode>, NodeComposer, Int, Unit>
}

/** Emits a layout node that may be measured more than once and composes [content] into it. */
@Deprecated(
    "This API is unsafe for UI performance at scale - using it " +
        "incorrectly will lead to exponential performance issues. This API should be " +
        "avoided whenever possible."
)
fun composeLayoutNode(
    modifier: ComposeModifier,
    content: Function2<NodeComposer, Int, Unit>,
    measurePolicy: ComposeNode,
    composer: NodeComposer,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    val restartComposer = composer.beginRestartGroup(1949933075)
    // Each parameter owns three bits of changed and dirty. A default bit in defaults marks that
    // slot with 6, 0x30 or 0x180; otherwise the composer's comparison fills the slot, unless the
    // caller already set it.
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.hasChanged(currentModifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.hasInstanceChanged(content)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.hasChanged(measurePolicy)) 256 else 128)
    }
    // Skips only when each slot has its unchanged bit (2, 16 or 128) set, bits 1, 8, 64 and 512
    // are clear, and the composer is skipping; for example, changed 0 with all three arguments
    // unchanged gives dirty 146.
    if ((dirty and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = ComposeModifier
        }
        val materialized = ComposedModifiers.materialize(restartComposer, currentModifier)
        val density = restartComposer.consume(UiLocals.density()) as ScreenDensity
        val layoutDirection = restartComposer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val viewConfiguration = restartComposer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
        val factory: () -> LayoutNode = LayoutNode.Constructor
        restartComposer.beginReplaceableGroup(-692256719)
        // Throws IllegalStateException unless the applier is a LayoutNodeApplier.
        check(restartComposer.applier() is LayoutNodeApplier) { "Invalid applier" }
        restartComposer.beginReusableNode()
        // On first insertion a new node comes from LayoutNode.Constructor; on recomposition the
        // existing node is reused.
        if (restartComposer.isInserting()) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        ComposeSlots.set(restartComposer, materialized, LayoutUiNode.modifierSetter())
        ComposeSlots.set(restartComposer, measurePolicy, LayoutUiNode.measurePolicySetter())
        ComposeSlots.set(restartComposer, density, LayoutUiNode.densitySetter())
        ComposeSlots.set(restartComposer, layoutDirection, LayoutUiNode.layoutDirectionSetter())
        ComposeSlots.set(restartComposer, viewConfiguration, LayoutUiNode.viewConfigurationSetter())
        val markMultiMeasure: (LayoutNode) -> Unit = LayoutNodeRemeasureFlag
        // Only applied once, when the node is first inserted.
        if (restartComposer.isInserting()) {
            val markNode: (LayoutNode, Unit) -> Unit = { node, _ -> markMultiMeasure(node) }
            restartComposer.applyToNode(Unit, markNode)
        }
        // Moves content's slot bits down to the first slot: for content dirty bits 32, (32 shl 3
        // and 0x380) is 256, or 6 gives 262, shr 6 gives 4, and and 0xe keeps 4.
        content.invoke(restartComposer, (((dirty shl 3) and 0x380) or 6) shr 6 and 0xe)
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
    }
    // Captured so the restarted call receives the same modifier this pass used or was given.
    val lastModifier = currentModifier
    restartComposer.endRestartGroup()?.updateScope { nextComposer: NodeComposer, _: Int ->
        // Rebuild the changed flags for the restarted call.
        val flags = changed or 1
        // With changed 0, flags is 1, both masks pick nothing, and the restarted call gets 1 as
        // its changed value.
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        composeLayoutNode(
            lastModifier,
            content,
            measurePolicy,
            nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            defaults
        )
    }
}
