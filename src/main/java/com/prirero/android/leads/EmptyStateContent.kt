/*
 * Draws the leads empty-state button label as bold 16 sp text in the primary color, with no
 * modifier.
 */
package com.prirero.android.leads

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import o.LeadColors
import o.PollText
import o.RowContentScope
import o.TextUnits
import o.TextWeight
import o.Translator

internal class EmptyStateContent(
    private val trHelper: Translator,
    private val localColors: LeadColors
) : Lambda<Unit>(3), Function3<RowContentScope, Composer, Int, Unit> {

    override fun invoke(scope: RowContentScope, composer: Composer, changed: Int) {
        // When the change flags and the composer both allow skipping, nothing is drawn anew and
        // the group is jumped past.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val label = trHelper.translate("leads.empty_state.button")
        // Packed text unit value for 16 sp
        val fontSize = TextUnits.fromPacked(java.lang.Float.floatToIntBits(16.0f).toLong() and 0xffffffffL or 0x100000000L)
        val fontWeight = TextWeight.Companion.getBold()
        PollText.Text(
            label, null, localColors.primaryColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 199680, 0, 131026
        )
    }
}
