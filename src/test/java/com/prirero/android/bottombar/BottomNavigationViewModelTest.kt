package com.prirero.android.bottombar

import android.os.Looper
import backend.BackendStandIn
import backend.activatedSampleEvent
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppEvents
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom bar's items come from the open event, at most five, with badges from their data sources. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    @After
    fun closeEvent() {
        EventRepository.event = null
    }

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

    /**
     * The sample event's bar: a tapped item presents its nav doc in its tab (presentnav then stops at
     * opennav's hidden reserved-id check), and each doc opens its own screen, not the blank one.
     */
    @Test
    fun sampleEventsItemsPresentTheirScreens() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.reset()
        BackendStandIn.start()
        val event = activatedSampleEvent()
        EventRepository.event = event
        val viewModel = BottomNavigationViewModel()
        viewModel.load()
        assertEquals(listOf("Home", "Agenda", "Notes", "Leads"), viewModel.bottomBarItems().value!!.map { it.title })

        val sent = runBlocking {
            val next = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { AppEvents.events.first() }
            assertTrue(viewModel.onItemSelected("Agenda"))
            next.await()
        }
        assertEquals(mapOf("method" to "presentNav", "params" to mapOf("nav_id" to "agenda", "_tab_id" to 1)), sent)
        assertEquals(1, viewModel.selectedNavIndex())

        val screens = listOf("agenda", "notes").map {
            ObjectMapperFactory.getObjectMapper().convertValue(event.allNavs[it], NavDoc::class.java).navDirectionsType.fragmentClass
        }
        assertEquals(listOf(AgendaNavFragment::class.java, ListNavFragment::class.java), screens)
        assertTrue(NavDirectionsType.UNKNOWN.fragmentClass !in screens)
    }

    /**
     * Once the sample event is open, the bar takes its place under the screens with the event's bar
     * document among the app's configuration documents; it stops when it is created, at its hidden
     * document key. The sync stops before it opens an event (at RenderValues.registerEvent's hidden
     * key), so the event is opened here as the sync page would.
     */
    @Test
    fun openEventShowsItsBar() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.reset()
        val event = activatedSampleEvent()
        EventRepository.event = event
        MainApplication.getInstance().setConfigDocuments(event.config)
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        activity.showBottomNavigation()
        val looper = shadowOf(Looper.getMainLooper())
        val stops = mutableListOf<Throwable>()
        val until = System.currentTimeMillis() + 20_000
        while (stops.none { stop -> stop.stackTrace.any { it.methodName == "setupNavDoc" } } && System.currentTimeMillis() < until) {
            // The bar stops at a hidden string as it is created.
            try {
                if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
            } catch (stop: Throwable) {
                stops.add(stop)
            }
        }

        val bar = activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.BOTTOM_NAVIGATION_TAG)
        assertTrue(bar is BottomNavigationNavFragment)
        assertEquals(R.id.flBottomNavigation, bar!!.id)
        val barStop = stops.single { stop -> stop.stackTrace.any { it.methodName == "setupNavDoc" } }
        assertTrue(barStop.stackTrace.takeWhile { it.methodName != "setupNavDoc" }.any { it.methodName == "decrypt" })
        assertEquals("navigation_bar_nav", (MainApplication.getInstance().configDocuments()["bottombar"] as Map<*, *>)["navtype"])
        // The stopped screens can't be torn down cleanly; the activity still lets go of its receivers.
        runCatching { controller.pause() }
        runCatching { controller.stop() }
        runCatching { controller.destroy() }
    }
}
