/*
 * Emits one lead row: a padded box layout node that holds a 16 dp checkbox. The node is created on
 * first insertion and reused afterwards. It then gets a measure policy and the density, layout
 * direction and view configuration read from the composition, before its children are composed.
 * The checkbox is enabled only for a MyLead while selection is on, shows that lead's selection,
 * and calls onLeadSelected with the lead's id on change. Every group and node opened here must be
 * closed in reverse order at the end.
 */
package com.prirero.android.leads

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import o.Alignments
import o.BoxLayouts
import o.CheckboxColorSet
import o.CheckboxStyles
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.DesignSystemCheckbox
import o.Dimension
import o.LayoutMaterializer
import o.LayoutMeasurePolicy
import o.LeadColors
import o.ListItemScope
import o.LocalProvider2
import o.NodeApplier
import o.NodeUpdater
import o.PaddingModifiers
import o.ScreenDensity
import o.SemanticsModifier
import o.SemanticsReceiver
import o.SizeModifiers
import o.SkippableNodeUpdater
import androidx.compose.ui.Modifier
import o.UiNode
import o.ViewConfig

internal class LeadRowContent(
    private val lead: Lead,
    private val isSelectionEnabled: Boolean,
    private val localColors: LeadColors,
    private val onLeadSelected: Function1<String, Unit>,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<ListItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: ListItemScope, composer: Composer, changed: Int) {
        // Three sides get 12 dp and one gets 2 dp, in the order paddingSides takes its four
        // values.
        val padding: Modifier = PaddingModifiers.paddingSides(
            Modifier.EMPTY,
            Dimension.dp(12.0f), Dimension.dp(12.0f), Dimension.dp(2.0f), Dimension.dp(12.0f)
        )
        composer.startReplaceableGroup(733328855)
        val measurePolicy: LayoutMeasurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.Companion.getCenterVertically(), false, composer)
        composer.startReplaceableGroup(-1323940314)
        // These values are read from composition locals, so the node follows the current screen
        // density, direction and view settings.
        val density = composer.consume(LocalProvider2.getLocalDensity()) as ScreenDensity
        val layoutDirection = composer.consume(LocalProvider2.getLocalLayoutDirection()) as LayoutDirection
        val viewConfig = composer.consume(LocalProvider2.getLocalViewConfiguration()) as ViewConfig
        val nodeFactory: Function0<UiNode> = UiNode.Companion.getConstructor()
        val content: Function3<SkippableNodeUpdater<UiNode>, Composer, Int, Unit> = LayoutMaterializer.materializerOf(padding)
        // This check runs before the node is started, so a wrong applier throws without leaving a
        // half-open node.
        if (composer.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // Inserting means no node exists at this slot yet, so the factory builds one; otherwise
        // the existing node is reused.
        if (composer.isInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.Companion.getSetMeasurePolicy())
        NodeUpdater.set(composer, density, UiNode.Companion.getSetDensity())
        NodeUpdater.set(composer, layoutDirection, UiNode.Companion.getSetLayoutDirection())
        NodeUpdater.set(composer, viewConfig, UiNode.Companion.getSetViewConfiguration())
        composer.enableReusing()
        content.invoke(SkippableNodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val checkboxModifier: Modifier = SemanticsModifier.semantics(
            SizeModifiers.size(Modifier.EMPTY, Dimension.dp(16.0f)), false, LeadRowCheckboxSemantics
        )
        // Test tag built from the first word of the lead's representation
        val tag = lead.representation.split(" ").firstOrNull() + "CheckBox"
        val taggedModifier: Modifier = SemanticsModifier.semantics(checkboxModifier, false, { receiver: SemanticsReceiver ->
            receiver.testTag(tag)
        })
        // Any other lead type shows an unchecked, disabled box.
        val isMyLead = lead is Lead.MyLead
        val isEnabled = isMyLead && isSelectionEnabled
        val isChecked = if (isMyLead) (lead as Lead.MyLead).isSelected else false
        val fillColor = Color.fromValue((4281152313L.toULong() and 0xffffffffUL) shl 32)
        val colors: CheckboxColorSet = CheckboxStyles.colors(
            fillColor, localColors.checkedColor, Color.Companion.getDefaultColor(), localColors.disabledColor, 0L,
            composer, 16
        )
        // Remember the selection callback across recompositions
        composer.startReplaceableGroup(511388516)
        val selectChanged = composer.changed(onLeadSelected)
        val leadChanged = composer.changed(lead)
        var onCheckedChange = composer.rememberedValue()
        // The handler is rebuilt when either the callback or the lead changed, so it never keeps
        // an old lead's id.
        if ((selectChanged or leadChanged) || onCheckedChange === Composer.Companion.getEmpty()) {
            onCheckedChange = LeadRowCheckboxSelectAction(onLeadSelected, lead)
            composer.updateRememberedValue(onCheckedChange)
        }
        composer.endReplaceableGroup()
        DesignSystemCheckbox.checkbox(
            isChecked, onCheckedChange as Function1<Boolean, Unit>, taggedModifier, isEnabled, null, colors, composer, 0, 16
        )
        // The closing order mirrors the opening: the inner content group, the node, then the two
        // outer layout groups.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
