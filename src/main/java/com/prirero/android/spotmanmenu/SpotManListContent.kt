/*
 * Draws the menu screen's body from the current MenuState: a centered progress indicator while
 * loading, the row list whenever data is present, and, while syncing, a full-size box holding a
 * shadowed rounded card with a spinner and a translated label. The class is a two-argument
 * function object that a Composer invokes. Each time it is not skipped it remembers an effect
 * object keyed on the model, choosing one of two effect types depending on whether syncing is set,
 * and launches that effect in the supplied scope. All start/end group and node calls must stay
 * paired and in this order, or the composer's slot positions stop lining up between compositions.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.AlignmentValue
import lib.Arrangements
import lib.BackgroundModifiers
import lib.BoxLayout
import androidx.compose.ui.graphics.Color
import lib.ColumnLayout
import androidx.compose.runtime.Composer
import lib.CompositionLocals
import lib.Dimension
import lib.LayoutMaterializer
import lib.MenuModel
import lib.MenuState
import lib.NodeApplier
import lib.NodeUpdater
import lib.PaddingModifiers
import lib.ProgressSpinner
import lib.ScreenDensity
import lib.ShadowModifiers
import lib.ShapeFactory
import lib.SizeModifiers
import lib.SkippableNodeUpdater
import lib.StateHolder
import lib.TextLabel
import androidx.compose.ui.Modifier
import lib.UiNode
import lib.ViewSettings

/**
 * Holds the fragment, which supplies the list and indicator composables, the contrast helper and
 * the translator, plus the scope that runs the effects and the holder whose value is read on every
 * pass.
 */
internal class SpotManListContent(
	private val fragment: SpotManMenuComposeFragment,
	private val scope: CoroutineScope,
	private val model: MenuModel,
	private val state: StateHolder<MenuState<List<Row>>>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// Inputs unchanged and composition may skip: reuse the previous output
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			composer.startGroup(1067400909)
			// The indicator is added alongside the list, not instead of it, so a loading state
			// that already has data shows both.
			if (state.value.loading) {
				fragment.CenteredProgressIndicator(composer, 8)
			}
			composer.endGroup()
			val rows = state.value.data
			composer.startGroup(1067401069)
			// Null data draws nothing here, while an empty list is still passed on to SpotManList.
			if (rows != null) {
				fragment.SpotManList(
					rows,
					model,
					state.value.listOptions,
					state.value.listSettings,
					composer,
					32776,
				)
			}
			composer.endGroup()
			// While syncing, a centered card with a spinner and a label is shown
			if (state.value.syncing) {
				composer.startGroup(1067401490)
				val scope1 = scope
				composer.startGroup(1157296644)
				// The remembered effect is rebuilt only when the model differs from the last
				// composition or when no value has been stored yet.
				val modelChanged = composer.changed(model)
				var effect = composer.rememberedValue()
				if (modelChanged || effect === Composer.Companion.empty()) {
					effect = SpotManListContentEffect(model, null)
					composer.updateRememberedValue(effect)
				}
				composer.endGroup()
				// The launch runs on every pass that is not skipped, not only when the effect
				// object is rebuilt, so the same effect may be started more than once.
				scope1.launch(block = effect as suspend CoroutineScope.() -> Unit)
				val contentAlignment = AlignmentValue.Companion.center()
				val boxModifier = SizeModifiers.fillMaxSize(Modifier.Companion)
				composer.startGroup(733328855)
				val boxMeasurePolicy = BoxLayout.rememberMeasurePolicy(contentAlignment, false, composer)
				composer.startGroup(-1323940314)
				val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
				val direction = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
				val viewSettings = composer.consume(CompositionLocals.localViewSettings()) as ViewSettings
				val nodeFactory = UiNode.Companion.nodeFactory()
				val boxMaterializer = LayoutMaterializer.materializerOf(boxModifier)
				// Node creation below only works with this applier type, so any other applier
				// fails fast.
				if (composer.applier() !is NodeApplier) {
					throw IllegalStateException("Invalid applier".toString())
				}
				composer.startReusableNode()
				// A first composition creates the node; a recomposition reuses the existing one in
				// the same slot.
				if (composer.isInserting()) {
					composer.createNode(nodeFactory)
				} else {
					composer.useNode()
				}
				// Measure policy, density, direction and view settings are written to the node
				// with reuse turned off, then reuse is turned back on.
				composer.disableReusing()
				NodeUpdater.set(composer, boxMeasurePolicy, UiNode.Companion.measurePolicyUpdater())
				NodeUpdater.set(composer, density, UiNode.Companion.densityUpdater())
				NodeUpdater.set(composer, direction, UiNode.Companion.layoutDirectionUpdater())
				NodeUpdater.set(composer, viewSettings, UiNode.Companion.viewSettingsUpdater())
				composer.enableReusing()
				boxMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
				composer.startGroup(2058660585)
				val arrangement = Arrangements.top()
				val horizontalAlignment = AlignmentValue.Companion.centerHorizontally()
				// The shadow and the background use the same 8-unit rounded shape, so the shadow
				// outline matches the card fill.
				val shadowed = ShadowModifiers.shadow(Modifier.Companion, Dimension(8f), ShapeFactory.roundedCorners(Dimension(8f)), false, 0L, 0L, 24)
				val backgroundColor: Long
				// In a non-default contrast appearance, the helper's Int color is widened and
				// shifted into the high 32 bits, so 0x00FF0000 becomes 0x00FF000000000000 before
				// Color.fromBits.
				if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
					backgroundColor = Color.fromBits(fragment.contrastModeHelper.colorFor(ContrastModeColor.Background2).toLong() shl 32)
				} else {
					backgroundColor = Color.Companion.defaultBackground()
				}
				// Padding is applied after the background, so the 24-unit inset falls inside the
				// card around the spinner and label.
				val cardModifier = PaddingModifiers.paddingAll(
					BackgroundModifiers.background(
						shadowed,
						backgroundColor,
						ShapeFactory.roundedCorners(Dimension(8f)),
					),
					Dimension(24f),
				)
				composer.startGroup(-483455358)
				val columnMeasurePolicy = ColumnLayout.measurePolicy(arrangement as Arrangements.Vertical, horizontalAlignment, composer)
				composer.startGroup(-1323940314)
				val columnDensity = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
				val columnDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
				val columnViewSettings = composer.consume(CompositionLocals.localViewSettings()) as ViewSettings
				val columnNodeFactory = UiNode.Companion.nodeFactory()
				val columnMaterializer = LayoutMaterializer.materializerOf(cardModifier)
				if (composer.applier() !is NodeApplier) {
					throw IllegalStateException("Invalid applier".toString())
				}
				composer.startReusableNode()
				if (composer.isInserting()) {
					composer.createNode(columnNodeFactory)
				} else {
					composer.useNode()
				}
				composer.disableReusing()
				NodeUpdater.set(composer, columnMeasurePolicy, UiNode.Companion.measurePolicyUpdater())
				NodeUpdater.set(composer, columnDensity, UiNode.Companion.densityUpdater())
				NodeUpdater.set(composer, columnDirection, UiNode.Companion.layoutDirectionUpdater())
				NodeUpdater.set(composer, columnViewSettings, UiNode.Companion.viewSettingsUpdater())
				composer.enableReusing()
				columnMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
				composer.startGroup(2058660585)
				// The spinner takes the theme color regardless of contrast mode, using the same
				// high-bits packing as the card color.
				val themeColor: Int = Themer.getThemeColor()
				ProgressSpinner.render(
					null,
					Color.fromBits(themeColor.toLong() shl 32),
					0f,
					0L,
					0,
					composer,
					0,
					29,
				)
				// The label comes from the translator, and only its top edge is padded, by 16
				// units, to set it below the spinner.
				val syncingText = fragment.trHelper.translate("sync.syncing")
				val textColor: Long
				if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
					textColor = Color.fromBits(fragment.contrastModeHelper.colorFor(ContrastModeColor.Foreground1).toLong() shl 32)
				} else {
					textColor = Color.Companion.defaultForeground()
				}
				TextLabel.render(
					syncingText,
					PaddingModifiers.padding(Modifier.Companion, 0f, Dimension(16f), 0f, 0f, 13),
					textColor,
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
					composer,
					48,
					0,
					131064,
				)
				// These closes mirror, in reverse, the groups and nodes opened for the box and the
				// column.
				composer.endGroup()
				composer.endNode()
				composer.endGroup()
				composer.endGroup()
				composer.endGroup()
				composer.endNode()
				composer.endGroup()
				composer.endGroup()
				composer.endGroup()
			} else {
				// When not syncing, only the other effect is remembered and launched; no card is
				// drawn.
				composer.startGroup(1067403769)
				val scope1 = scope
				composer.startGroup(1157296644)
				val modelChanged = composer.changed(model)
				var effect = composer.rememberedValue()
				if (modelChanged || effect === Composer.Companion.empty()) {
					effect = SpotManListContentEffectOther(model, null)
					composer.updateRememberedValue(effect)
				}
				composer.endGroup()
				scope1.launch(block = effect as suspend CoroutineScope.() -> Unit)
				composer.endGroup()
			}
		}
	}
}
