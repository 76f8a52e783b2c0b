/*
 * Chooses the contrast-mode colors for each row render type, keyed by the row part they apply to:
 * "background", "title", "subtitle" and "divider". Types that are not listed get an empty map, so
 * callers must handle a missing key. Listed types get a newly built HashMap on each call. For
 * example, ConversationRow yields only a background, Background2.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

import kotlin.jvm.JvmStatic

object RowColors {

    @JvmStatic
    fun colorsFor(rowType: RowRenderType): Map<String, ContrastModeColor> {
        return when (rowType) {
            RowRenderType.TextRowApi -> hashMapOf(
                "background" to ContrastModeColor.Background3,
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2
            )
            RowRenderType.SponsorRow -> hashMapOf(
                "background" to ContrastModeColor.Background3,
                "title" to ContrastModeColor.Foreground1
            )
            // These three row types share a single palette: Background4 as background, with
            // Foreground1 for the title and Foreground2 for the subtitle.
            RowRenderType.PersonRow, RowRenderType.SpotManNewProfileRow,
            RowRenderType.SpotManSectionHeaderRow -> hashMapOf(
                "background" to ContrastModeColor.Background4,
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2
            )
            RowRenderType.ConversationRow -> hashMapOf(
                "background" to ContrastModeColor.Background2
            )
            RowRenderType.ConversationMessageRow -> hashMapOf(
                "background" to ContrastModeColor.Background3,
                "title" to ContrastModeColor.Foreground1
            )
            // SpotManItemRow and SyncRow use syncColors, the only palette with a "divider" entry
            // and the only one where the subtitle uses Foreground1 instead of Foreground2.
            RowRenderType.SpotManItemRow, RowRenderType.SyncRow -> syncColors()
            else -> mapOf()
        }
    }

    /**
     * Builds a new map on each call, so callers never share one instance.
     */
    private fun syncColors() = hashMapOf(
        "background" to ContrastModeColor.Background4,
        "title" to ContrastModeColor.Foreground1,
        "subtitle" to ContrastModeColor.Foreground1,
        "divider" to ContrastModeColor.Background3
    )
}
