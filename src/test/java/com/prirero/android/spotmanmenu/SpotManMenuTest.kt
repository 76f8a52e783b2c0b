package com.prirero.android.spotmanmenu

import backend.sampleEvent
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import common.SpotManMenuViewModel
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The spot man menu's rows, through the view model SpotManMenuComposeFragment shares with its activity. */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuTest {

    @Before
    fun openSampleEvent() = runBlocking {
        val event = sampleEvent()
        // The menu items, as the event's activation hands them to the app.
        @Suppress("UNCHECKED_CAST")
        event.menuItems = EventRepository.getDataFlow<Map<String, Any?>>(event.nodeUrl + "api/ev-summit", emptyMap(), false).first()["menu_items"] as List<Any?>
        EventRepository.event = event
    }

    /** The menu lists the event's menu items as their kinds of row; an item opens its nav. */
    @Test
    fun menuShowsTheEventsRows() {
        val menu = SpotManMenuViewModel()
        menu.updateNavDoc(EnumNavDoc(), false)
        val rows = menu.rows.value!!
        assertEquals(listOf(ProfileRow::class, HeaderRow::class, ItemRow::class, SyncRow::class), rows.map { it::class })
        assertEquals(listOf("prirero://opennav?%7B%22nav_id%22%3A%22nav_bookmarks%22%7D"), rows[2].target)
    }

    /** New event data (event_data_replicated_and_calculated hands the menu its document again) rebuilds the rows, leaving out unknown kinds. */
    @Test
    fun menuReloadsWithTheReplicatedData() {
        val menu = SpotManMenuViewModel()
        val doc = EnumNavDoc()
        menu.updateNavDoc(doc, false)
        EventRepository.event!!.menuItems += mapOf("type" to "item", "id" to "nav_web", "title" to "Venue map")
        // An item of a kind the menu doesn't know is left out.
        EventRepository.event!!.menuItems += mapOf("type" to "banner", "title" to "Sponsors")
        menu.updateNavDoc(doc, true)
        assertEquals("Venue map", (menu.rows.value!!.last() as ItemRow).title)
    }
}
