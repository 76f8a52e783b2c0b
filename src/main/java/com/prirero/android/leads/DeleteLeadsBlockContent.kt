/*
 * Renders the bold delete label of a leads list as clickable text. The label joins the translated
 * delete word with the selected count in brackets, and a click runs onDeleteClick through a
 * callback kept in the composer. When deleteEnabled is false, the click is disabled and the text
 * color is drawn at half alpha.
 */
package com.prirero.android.leads

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import o.ClickableModifiers
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.Dimension
import o.LeadColors
import o.ListItemScope
import o.ObservableState
import o.PaddingModifiers
import o.PollText
import o.TextUnits
import o.TextWeight
import o.Translator
import androidx.compose.ui.Modifier
internal class DeleteLeadsBlockContent(
    private val deleteEnabled: Boolean,
    private val onDeleteClick: Function0<Unit>,
    private val dirty: Int,
    private val trHelper: Translator,
    private val localColors: LeadColors,
    private val numberOfSelectedLeadsDelegate: ObservableState<Int>
) : Lambda<Unit>(3), Function3<ListItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: ListItemScope, composer: Composer, changed: Int) {
        // Remember the click callback across recompositions
        composer.startReplaceableGroup(1157296644)
        val clickChanged = composer.changed(onDeleteClick)
        var onClick = composer.rememberedValue()
        // The stored lambda is rebuilt only when onDeleteClick differs from the last composition
        // or nothing has been stored yet, so later passes reuse the same instance and the cast
        // below receives that Function0.
        if (clickChanged || onClick === Composer.Companion.getEmpty()) {
            onClick = { onDeleteClick.invoke() }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        val modifier: Modifier = PaddingModifiers.paddingAll(
            ClickableModifiers.clickable(Modifier.EMPTY, deleteEnabled, onClick as Function0<Unit>, 6),
            Dimension.dp(12.0f)
        )
        // With three leads selected, the label ends in " (3)".
        val label = trHelper.translate("general.delete") + " (" + numberOfSelectedLeadsDelegate.getValue() + ")"
        // Packed text unit value for 14 sp
        val fontSize = TextUnits.fromPacked(java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL or 0x100000000L)
        val fontWeight = TextWeight.Companion.getBold()
        PollText.Text(
            label, modifier,
            if (deleteEnabled) localColors.textColor else Color.copyAlpha(localColors.textColor, 0.5f),
            fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131024
        )
    }
}
