package com.prirero.android.bottombar

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom bar's items come from the open event, at most five, with badges from their data sources. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    @Test
    fun itemsAndBadgesComeFromTheEvent() {
        val node = MockWebServer()
        node.enqueue(MockResponse().setBody("""{"response": {"badge": 0}, "events": []}"""))
        node.start()
        EventRepository.event = PrireRoEvent().apply {
            eid = "ev-bar"
            appEIDPID = "prirero-ev-bar-p1"
            nodeUrl = node.url("/").toString()
            bottomBarItems = listOf(
                mapOf("_id" to "home", "title" to "Home", "badge" to mapOf("source_type" to "enum", "source" to mapOf("badge" to 3))),
                mapOf("_id" to "inbox", "title" to "Inbox", "badge" to mapOf("source_type" to "js", "js_path" to "sources/unread"))
            ) + (1..4).map { mapOf("_id" to "more$it", "title" to "More $it") }
        }
        val viewModel = BottomNavigationViewModel()
        val badges = mutableListOf<BottomNavigationViewModel.BadgeEvent>()
        viewModel.badgeEvents().observeForever { badges.add(it) }

        viewModel.load()
        val deadline = System.currentTimeMillis() + 10_000
        while (badges.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Home", "Inbox", "More 1", "More 2", "More 3"), viewModel.bottomBarItems().value!!.map { it.title })
        assertEquals(
            setOf(
                BottomNavigationViewModel.BadgeEvent(0, 3, BottomNavigationViewModel.BadgeEvent.Event.Show),
                BottomNavigationViewModel.BadgeEvent(1, 0, BottomNavigationViewModel.BadgeEvent.Event.Hide)
            ),
            badges.toSet()
        )
        assertEquals("/api/ev-bar/sources/unread", node.takeRequest().path)
        node.shutdown()
    }
}
