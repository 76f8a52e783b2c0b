/*
 * Composable content for one tab of the capture screen's tab bar: it emits a Box layout node whose
 * only child is the tab's title text, with ellipsis overflow. The text colour is chosen from the
 * selection and highlight flags. The node follows a strict composer sequence: open groups, start a
 * reusable node, create or reuse it, set its properties, apply the modifier, emit the child, then
 * close everything in reverse.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import shared.BoxLayout
import o.ComposerSetter
import shared.CompositionLocalKeys
import shared.LayoutMaterializers
import shared.LayoutUiNode
import shared.NodeApplier
import shared.NodeUpdates
import shared.PollText
import shared.ScreenDensity
import shared.SkippableNodeUpdater
import shared.TextOverflowMode
import shared.TextViews
import shared.UiAlignment
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import shared.ViewSettings

internal class UniversalCaptureTabBarLambda(
    private val text: PollText,
    private val tab: UniversalCaptureTab,
    private val isSelected: Boolean,
    private val colorScheme: ComposerSetter,
    private val isHighlighted: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked changed flags equal 2 and the composer is skipping, the existing output
        // is kept by jumping to the group end instead of re-emitting the box and text.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box layout holding the tab title as its only child
            composer.startReplaceableGroup(733328855)
            val modifier: Modifier = Modifier
            // Remembered through the composer so that recompositions reuse the same top-start
            // policy.
            val measurePolicy = BoxLayout.rememberMeasurePolicy(UiAlignment.topStart(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            // These composition-local values are written onto the node below, so the node picks up
            // changes to any of them.
            val density = composer.consume(CompositionLocalKeys.density()) as ScreenDensity
            val layoutDirection = composer.consume(CompositionLocalKeys.layoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocalKeys.viewConfiguration()) as ViewSettings
            val factory = LayoutUiNode.nodeFactory()
            val content = LayoutMaterializers.materializerOf(modifier)
            // Only a node applier can hold a layout node; any other applier aborts composition
            // with an exception.
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A fresh node is created only on first insertion; recomposition reuses the existing
            // one.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, measurePolicy, LayoutUiNode.measurePolicySetter())
            NodeUpdates.set(composer, density, LayoutUiNode.densitySetter())
            NodeUpdates.set(composer, layoutDirection, LayoutUiNode.layoutDirectionSetter())
            NodeUpdates.set(composer, viewConfiguration, LayoutUiNode.viewConfigurationSetter())
            composer.enableReusing()
            content.invoke(SkippableNodeUpdater<LayoutUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val stringResource = text.resolve(tab.title)
            // Selection wins over highlight: a tab that is both selected and highlighted gets
            // selectedColor, and one that is neither gets defaultColor.
            val color = if (isSelected) colorScheme.selectedColor else if (isHighlighted) colorScheme.accentColor else colorScheme.defaultColor
            TextViews.text(
                stringResource, null, color, 0L, null, null, null, 0L, null, null, 0L,
                TextOverflowMode.ellipsis(), false, 1, 0, null,
                null, composer, 0, 3120, 120826
            )
            // Ends mirror the starts in reverse: text group, node, inner group, then outer group;
            // a different order leaves the composer's groups unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
