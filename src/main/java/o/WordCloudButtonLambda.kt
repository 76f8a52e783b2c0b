/*
 * Emits one horizontal row holding a selection control and then an 8 dp spacer: a check control
 * when flag1 is set, otherwise a radio control, with flag2 as its selected state. Both controls
 * take their colors from the palette's primary color and its first swatch. The row node is built
 * step by step: read density, direction and settings, create or reuse the node, push the measure
 * policy and those values into it, then emit the children. Every group opened here is closed in
 * reverse order before returning.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

internal class WordCloudButtonLambda(
    val flag1: Boolean,
    val flag2: Boolean,
    val effect: PaletteColors,
    val i: Int,
) : Function3<ContentScope, UiComposer, Number, Unit> {
    override fun invoke(lazy: ContentScope, composer: UiComposer, num: Number) {
        composer.startReplaceableGroup(693286680)
        val modifier = ComposeModifier.DEFAULT
        val arrangement = LocalProvider.horizontal()
        val policy = RowLayout.measurePolicy(
            arrangement,
            Alignments.Defaults.vertical(),
            composer,
        )
        composer.startReplaceableGroup(-1323940314)
        // Reads the current density, layout direction and view settings, which are written into
        // the row node below.
        val density = composer.consume(CompositionKey.density()) as ScreenDensity
        val direction = composer.consume(CompositionKey.layoutDirection()) as LayoutDirection
        val settings = composer.consume(CompositionKey.viewSettings()) as ViewSettings
        val nodeFactory = ComposeContent.Setters.nodeFactory()
        val materializer = ComposableLambdaFactory.materialize(modifier)
        // Any applier other than a NodeApplier fails with IllegalStateException before the node is
        // touched.
        if (composer.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // While inserting, a fresh node comes from the factory; on recomposition the node already
        // in this slot is reused.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // The four updates run with reusing disabled, and reusing is enabled again before the
        // children are emitted.
        ComposeSlots.update(composer, policy, ComposeContent.Setters.policySetter())
        ComposeSlots.update(composer, density, ComposeContent.Setters.densitySetter())
        ComposeSlots.update(composer, direction, ComposeContent.Setters.directionSetter())
        ComposeSlots.update(composer, settings, ComposeContent.Setters.settingsSetter())
        composer.enableReusing()
        materializer.invoke(ApplierWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        if (this.flag1) {
            composer.startReplaceableGroup(-841051329)
            // Needs at least one swatch, since index 0 is read in both branches.
            val colors = CheckControlDefaults.colors(
                effect.primary,
                effect.swatches[0].color,
                0L,
                0L,
                0L,
                composer,
                28
            )
            // The flags argument keeps bits 13 to 15 of i, moved down to bits 1 to 3, and adds 48;
            // for i = 0x2000 that gives 2 or 48 = 50.
            CheckControl.Render(
                flag2,
                null,
                null,
                false,
                null,
                colors,
                composer,
                i shr 12 and 14 or 48,
                28
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-841050882)
            val effectType = effect.primary
            val swatchColor = effect.swatches[0].color
            RadioControl.Render(
                flag2,
                null,
                null,
                false,
                null,
                RadioControlDefaults.colors(
                    effectType,
                    swatchColor,
                    0L,
                    composer,
                    4
                ),
                composer,
                i shr 12 and 14 or 48,
                28
            )
            composer.endReplaceableGroup()
        }
        SpacerBox.Render(
            SizeModifiers.width(
                ComposeModifier.DEFAULT,
                DensityUnits.create(8.0f)
            ),
            composer,
            6
        )
        // Closes the child group, the node, then the two outer groups, the reverse of the order
        // they were opened.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
