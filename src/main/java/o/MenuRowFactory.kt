/*
 * Turns a row navigation document and its rendered row info into a concrete menu row, choosing the
 * row class by the document's render type. Navigation targets and sync texts are Mustache
 * templates filled from the row info's template data, and the sync row shows the given time as a
 * clock time.
 */
package o

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object MenuRowFactory {

    /**
     * Uses a 24-hour clock with seconds, so 2:05:09 in the afternoon prints as "14:05:09"; only
     * the sync row uses it.
     */
    private val timeFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern("HH:mm:ss")

    @JvmStatic
    fun createRow(info: BaseRowInfo, doc: RowNavDoc, time: DateTime): Row? {
        // A null render type throws here, and render types not matched below yield null, so
        // callers must handle a missing row.
        return when (doc.rowRenderType!!) {
            // Missing data source params fall back to an empty map, which gives an empty subtitle
            // and leaves the user photo enabled; a value of any other type fails the cast.
            RowRenderType.SpotManProfileRow, RowRenderType.SpotManNewProfileRow -> ProfileRow(
                info.title, info.imageUrl, (doc.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "") as String, info.icon, (doc.dataSource?.params ?: emptyMap()).getOrDefault(
                    "disable_user_photo", false) as Boolean, info.initials,
                doc.id,
                doc.navEventSpecs.map { navEventSpec ->
                    MustacheRenderer.render(navEventSpec.target, info.templateData)
                },
                doc.rowThemeOverride
            )
            RowRenderType.SpotManItemRow -> ItemRow(
                info.title, info.description, info.icon,
                doc.id,
                doc.navEventSpecs.map { navEventSpec ->
                    MustacheRenderer.render(navEventSpec.target, info.templateData)
                },
                doc.rowThemeOverride
            )
            RowRenderType.SpotManHeaderRow -> HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            // Section headers reuse the plain header row.
            RowRenderType.SpotManSectionHeaderRow -> HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            RowRenderType.SyncRow -> SyncRow(
                MustacheRenderer.render(doc.mustacheTemplates["synced_title"] as String?, info.templateData),
                MustacheRenderer.render(doc.mustacheTemplates["syncing_img"] as String?, info.templateData),
                timeFormatter.print(time),
                doc.id,
                doc.rowThemeOverride
            )

            else -> null
        }
    }
}
