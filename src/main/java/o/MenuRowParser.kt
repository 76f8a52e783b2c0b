/*
 * Turns the current event's menuItems into typed menu rows. parseRows reads the event from the
 * repository and treats each item as a string-keyed map. It passes each map to parseRow, which
 * picks a Row subclass from the map's type field and converts the map with the shared Jackson
 * mapper.
 */
package o

import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
object MenuRowParser {
    @JvmStatic
    fun parseRows(session: EventRepository): List<Row>? {
        // An event that was never set counts as missing
        val event: PrireRoEvent? = try {
            session.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Gives null when there is no event, and an empty list when menuItems is not a list of
        // maps. Items whose type is unknown are dropped by mapNotNull.
        return event?.run {
            menuItems.let { items ->
                @Suppress("UNCHECKED_CAST")
                (items as? List<Map<String, Any?>>)?.mapNotNull { m ->
                    parseRow(m)
                } ?: listOf()
            }
        }
    }

    @JvmStatic
    fun parseRow(map: Map<String, Any?>): Row? = when (map["type"]) {
        "tab_bar_item" -> ObjectMapperFactory.getMapper().convertValue<TabBarItemRow>(map)
        "profile" -> ObjectMapperFactory.getMapper().convertValue<ProfileRow>(map)
        "header" -> ObjectMapperFactory.getMapper().convertValue<HeaderRow>(map)
        "item" -> ObjectMapperFactory.getMapper().convertValue<ItemRow>(map)
        "sync" -> ObjectMapperFactory.getMapper().convertValue<SyncRow>(map)
        else -> null
    }
}
