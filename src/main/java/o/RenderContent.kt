/*
 * Emits a full-size box layout node and draws a loading spinner inside it, tinted with the primary
 * theme color. It opens a restart group, builds the box measure policy and reads density, layout
 * direction and view configuration from locals. It then creates or reuses the node and writes
 * those values into it before running the modifier content and the spinner. Groups close in
 * reverse order of opening. When skipping, it jumps to the group end, and the update scope
 * re-invokes the function on recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

import com.prirero.android.helpers.Themer

fun renderContent(positions: UiComposer, i: Int) {
    val composer = positions.startRestartGroup(-13357722)
    // Work is redone when i is nonzero or the composer cannot skip; with i of 0 and skipping
    // allowed, the earlier output is kept.
    if (i != 0 || !composer.skipping) {
        val alignment = LocalProvider.defaultValue()

        val modifier = ModifierSizing.fillMaxSize(ComposeModifier.Companion)

        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxMeasurePolicies.rememberMeasurePolicy(alignment, false, composer)
        composer.startReplaceableGroup(-1323940314)

        val density = composer.consume(UiLocals.localDensity()) as ScreenDensity
        val dispatch = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfigurationInfo

        val provides = ComposeContent.nodeFactory()
        val content = ComposableLambdaFactory.materialize(modifier)

        // Node creation needs a NodeApplier; any other applier aborts with IllegalStateException
        // before a node is started.
        if (composer.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier".toString())
        }
        composer.startReusableNode()
        // While inserting, a new node comes from the factory; otherwise the node already in this
        // slot is reused.
        if (composer.isInserting()) {
            composer.createNode(provides)
        } else {
            composer.useNode()
        }
        composer.disableReusing()

        // Reusing is disabled around these writes so that every property is set on the node even
        // when it is reused.
        ComposeSlots.set(composer, measurePolicy, ComposeContent.setMeasurePolicy())
        ComposeSlots.set(composer, density, ComposeContent.setDensity())
        ComposeSlots.set(composer, dispatch, ComposeContent.setLayoutDirection())
        ComposeSlots.set(composer, viewConfiguration, ComposeContent.setViewConfiguration())

        composer.enableReusing()
        content.invoke(ApplierWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        val containerScope: ContainerScope = ContainerScopeInstance
        val position: Int = Themer.getPrimaryColor()

        // The theme color is packed into the upper 32 bits of the color value
        LoadingSpinner.render(
            null,
            ColorValue.fromBits(position.toULong() shl 32),
            0.0f,
            0L,
            0,
            composer, 0, 29
        )

        // Closes the replaceable group opened for the content, then the node, then the two outer
        // replaceable groups, innermost first.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    } else {
        composer.skipToGroupEnd()
    }

    // When endRestartGroup returns null, no re-run is registered.
    val clock = composer.endRestartGroup()
    clock?.updateScope { position, i2 ->
        // Re-run with the caller's changed flags, marked as forced
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        renderContent(position, (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}
