/*
 * Before each test, resets BackendStandIn, installs the key store, and saves the sample event into
 * a fresh in-memory Room database. Each test then launches the activity with a shortlink for
 * ev-summit. When ev-summit is already open, the test polls the node's lead search until the
 * link's URL shows up as a lead. When another event is open, it waits for navigation to the sync
 * fragment and checks its event and pax ids. The open event is cleared after each test.
 */
package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import backend.sampleEvent
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.SyncFragment
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A short link runs the scan script of its event, switching to that event first when another is open. */
@RunWith(RobolectricTestRunner::class)
class ShortLinkTest {

    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://shortlink?eid=ev-summit&shortlink=https%3A%2F%2Fpri.re%2Fb7"))

    @Before
    fun installSampleEvent() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java).build()
        // saveEvent is called inside runBlocking, so the event is stored before any test starts.
        runBlocking { EventRepository.saveEvent(sampleEvent()) }
    }

    @After
    fun closeEvent() {
        // Cleared so that the next test does not begin with this test's open event still set.
        EventRepository.event = null
    }

    /**
     * Runs up to 100 rounds, each checking done first, then advancing the main looper 100 ms and
     * sleeping 50 ms. It returns without failing on timeout, so the asserts that follow report the
     * failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun shortLinkOfTheOpenEventRunsTheScanScript() {
        EventRepository.event = sampleEvent()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        // size() is 0 for a missing node as well as for an empty array, so the wait ends only once
        // a lead is found.
        await { leadsNamed("pri.re/b7").size() > 0 }
        controller.pause().stop().destroy()
        // The stand-in's scan script adds the scanned code to the user's leads.
        assertEquals("https://pri.re/b7", leadsNamed("pri.re/b7")[0].path("_representation").asText())
    }

    private fun leadsNamed(term: String): JsonNode {
        // The node's base URL comes from BackendStandIn.start(), and the search term is posted as
        // a JSON body.
        val search = Request.Builder().url("${BackendStandIn.start()}api/ev-summit/leads/search-leads")
            .post("{\"search\": \"$term\"}".toRequestBody("application/json".toMediaType())).build()
        // use closes the response after its body is read. path() yields a missing node instead of
        // null when response or leads is absent.
        return OkHttpClient().newCall(search).execute().use { ObjectMapper().readTree(it.body!!.string()) }.path("response").path("leads")
    }

    @Test
    fun shortLinkOfAnotherEventOpensTheSyncOfItsEvent() {
        // This event's eid differs from the link's ev-summit, and it is served by the same node.
        EventRepository.event = PrireRoEvent(eid = "ev-other", pid = "p2", appEIDPID = "ev-other-p2", nodeUrl = BackendStandIn.start())
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        val activity = controller.get()
        await { activity.navController.currentDestination?.id == R.id.fragment_sync }
        // The arguments are captured before teardown, so the checks below can run after the
        // activity is destroyed.
        val sync = activity.navController.currentBackStackEntry?.arguments
        // The sync it started stops with its screen, not in a later test.
        controller.pause().stop().destroy()
        assertEquals("ev-summit", sync?.getString(SyncFragment.ARG_EVENT_ID))
        // The pax id p1 is expected alongside the link's event id.
        assertEquals("p1", sync?.getString(SyncFragment.ARG_PAX_ID))
    }
}
