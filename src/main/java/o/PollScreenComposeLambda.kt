/*
 * Composes a loading row for a poll. It has a green rounded background, a check icon, a small gap
 * and a status text. The row's node is created or reused, then its modifier is applied, and its
 * children are placed between opening and closing groups that must stay balanced.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

class PollScreenComposeLambda(
    private val page: ComposeState,
    private val strings: StringResources
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, Composer: Composer, int: Int) {
        // A live poll that has not finished uses the live-results text. Every other state,
        // finished or not live, falls back to the plain loading text.
        val string = if (page.isLive && !page.isFinished) {
            strings.string("live-stream.polling.loading_results_live")
        } else {
            strings.string("live-stream.polling.loading")
        }

        // The calls nest, so fill width and the 16 dp second padding value come before the minimum
        // 44 dp height, the clipped green background and the outer 8 dp padding. Reordering them
        // changes which space is tinted.
        val modifier = PollDefaults.paddingAll(
            Backgrounds.background(
                SizeModifiers.minSize(
                    PollDefaults.padding(
                        SizeModifiers.fillWidth(Modifier2),
                        0.0f,
                        DensityUnits.dp(16.0f),
                        0.0f,
                        0.0f,
                        13
                    ),
                    0.0f,
                    DensityUnits.dp(44.0f),
                    1
                ),
                ModulationColorFilter.color(com.prirero.android.R.color.green_success_progress, Composer),
                Shape.clip(DensityUnits.dp(8.0f))
            ),
            DensityUnits.dp(8.0f)
        )
        val verticalAlignment = Alignments.centerVertically()

        // Row layout
        Composer.startReplaceableGroup(693286680)
        val measurePolicy = RowLayout.measurePolicy(Arrangement.start(), verticalAlignment, Composer)
        // This group and the node started below are closed, in reverse order, by endNode and the
        // last three endReplaceableGroup calls.
        Composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration are read from composition locals here
        // so they can be written into the node below.
        val density = Composer.consume(CompositionLocals.density()) as Density
        val layoutDirection = Composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
        val viewConfiguration = Composer.consume(CompositionLocals.viewConfiguration()) as ViewConfiguration
        val factory: () -> UiNode = UiNode.factory()
        val content: (SkippableUpdater<UiNode>, Composer, Int) -> Unit = Materializer.materializerOf(modifier)
        // Any other applier type stops composition with an IllegalStateException before a node is
        // touched.
        if (Composer.applier() !is Applier) {
            throw IllegalStateException("Invalid applier")
        }
        Composer.startReusableNode()
        // On first composition a new node comes from the factory; on later passes the existing
        // node at this position is reused.
        if (Composer.isInserting()) {
            Composer.createNode(factory)
        } else {
            Composer.useNode()
        }
        // Reusing is switched off only while the four Updater.set calls write the measure policy
        // and the locals into the node.
        Composer.disableReusing()
        Updater.set(Composer, measurePolicy, UiNode.setMeasurePolicy())
        Updater.set(Composer, density, UiNode.setDensity())
        Updater.set(Composer, layoutDirection, UiNode.setLayoutDirection())
        Updater.set(Composer, viewConfiguration, UiNode.setViewConfiguration())
        Composer.enableReusing()
        // The materialized modifier content runs before the children group starts, so the
        // background and padding wrap the icon and text.
        content(SkippableUpdater(Composer), Composer, 0)
        Composer.startReplaceableGroup(2058660585)

        val drawableResource = ComposeIconHelper.painter(
            com.prirero.android.R.drawable.ic_polling_correct,
            Composer,
            0
        )
        // The empty content description and the default tint are passed as they stand, with fixed
        // flag values.
        Icon.draw(
            drawableResource,
            "",
            null,
            ColorValue.defaultTint(),
            Composer,
            3128,
            4,
        )
        ComposeSlots.header(
            SizeModifiers.size(Modifier2, DensityUnits.dp(8.0f)),
            Composer,
            6,
        )
        // The text colour comes from a fixed 32-bit value shifted into the upper half of a Long.
        TextComposable.text(
            string,
            null,
            ColorValue.from((4283058762L and 0xFFFFFFFFL) shl 32),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            Composer,
            0,
            0,
            131066,
        )
        // Closing order matters: children group, then the node, then the two outer groups,
        // mirroring how they were opened.
        Composer.endReplaceableGroup()
        Composer.endNode()
        Composer.endReplaceableGroup()
        Composer.endReplaceableGroup()
    }
}
