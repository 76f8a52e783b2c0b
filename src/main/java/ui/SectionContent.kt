/*
 * Lays out one manifest section as a full-width column padded by 16 dp. The column holds a bold
 * title in the theme colour with 16 dp of space below it, then each item with a divider before it.
 * The column's node is opened by hand, and the measure policy, density, layout direction and view
 * settings are written into it before the modifier's materializer runs. The nested groups are then
 * closed in reverse order, and items are drawn through the section view with the shared callbacks.
 */
package ui

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

class SectionContent(
    private val content: StagedContent,
    private val consumer: ManifestSectionView,
    private val child: ManifestCallbacks,
    private val flags: Int
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // When the masked bits equal 2 and the composer may skip, nothing is emitted and the group
        // is skipped.
        if (!((changed and 11) == 2 && composer.skipping)) {
            val modifier = SizeModifiers.fillMaxWidth(Alignments.padding(ComposeModifier, DensityUnits.dp(16.0f)))
            val sectionContent = this.content
            val sectionView = this.consumer
            val callbacks = this.child
            val parentFlags = this.flags
            // Column holding the section title and a divider before each item
            composer.startReplaceableGroup(-483455358)
            val verticalArrangement = Arrangements.top()
            val measurePolicy = ColumnLayout.measurePolicy(verticalArrangement, LocalProvider.Companion.startAlignment(), composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionKey.localDensity()) as DisplayDensity
            val layoutDirection = composer.consume(CompositionKey.localLayoutDirection()) as LayoutDirection
            val viewSettings = composer.consume(CompositionKey.localViewSettings()) as ViewSettings
            val factory = UiNode.Companion.factory()
            val skippableUpdate = LayoutMaterializer.materializerOf(modifier)
            // Creating or reusing the node needs a node-building applier, so any other applier
            // fails here with an exception.
            if (composer.getApplier() !is NodeApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reuse stays off while the node's properties are written and is turned back on
            // afterwards.
            composer.disableReusing()
            ComposerSetter.set(composer, measurePolicy, UiNode.Companion.measurePolicySetter())
            ComposerSetter.set(composer, density, UiNode.Companion.densitySetter())
            ComposerSetter.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            ComposerSetter.set(composer, viewSettings, UiNode.Companion.viewSettingsSetter())
            composer.enableReusing()
            skippableUpdate.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val title = sectionContent.title
            val color: Int = Themer.getThemeColor()
            // The ARGB colour goes into the high 32 bits of the colour value
            val titleColor = ColorValue.fromBits(color.toULong() shl 32)
            val titleModifier = Alignments.paddingWithDefaults(ComposeModifier, 0.0f, 0.0f, 0.0f, DensityUnits.dp(16.0f), 7)
            PollText.render(title, titleModifier, titleColor, 0L, null, TextWeight.Companion.bold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131032)
            composer.startReplaceableGroup(882620104)
            sectionContent.items.map { item ->
                DividerLine.draw(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                // Each item gets the parent flag bits under mask 896 plus 64.
                ManifestSectionView.renderItem(sectionView, item, callbacks, composer, (parentFlags and 896) or 64)
            }
            // These calls close, innermost first, the item group, the content group, the node and
            // then the two layout groups, mirroring the starts above; dropping one would unbalance
            // them.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return
        }
        composer.skipToGroupEnd()
    }
}
