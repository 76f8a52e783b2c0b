/*
 * Before each test, fetches the sample event's navs from its node and makes that event the open
 * one. The test runs the compose-post app script for the home feed and expects exactly one openNav
 * event, which describes the composer as a blocks nav. It then runs the composer's single
 * send_data action with text added. Finally it loads the home-feed JS source and looks for a block
 * holding that text.
 */
package com.prirero.android.homefeed

import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.NavDirectionsType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Posting to the home feed of the backend stand-in's sample event. */
@RunWith(RobolectricTestRunner::class)
class ComposePostTest {

    @Before
    fun openSampleEvent() = runBlocking {
        val event = sampleEvent()
        // The event's navs, as its activation hands them to the app.
        event.allNavs = EventRepository.getDataFlow<MutableMap<String, Any?>>(event.nodeUrl + "api/ev-summit/nav", emptyMap(), false).first()
        // The event is made the open one only after allNavs is filled, so readers of the open
        // event see its navs.
        EventRepository.event = event
    }

    /** The compose-post action opens the post composer; its send action creates the post on the node. */
    @Test
    fun writeAPostAndSeeItStored() = runBlocking {
        val executor = ServiceLocator.getAppScriptsExecutor()
        val opened = executor.executeAppScriptFlow<Map<String, Any?>>(
            AppScriptInfo("actions/compose-post", mapOf("feed_id" to "home"))
        ).first()
        // single() fails the test if the script emitted no events or more than one.
        val openNav = (opened["events"] as List<*>).single() as Map<*, *>
        assertEquals("openNav", openNav["method"])
        val composer = openNav["params"] as Map<*, *>
        assertEquals("nav_compose_post", composer["id"])
        // The composer is a blocks screen, whose send action adds its inputs.
        assertEquals(NavDirectionsType.BlocksNav, ObjectMapperFactory.getObjectMapper().convertValue(composer, NavDoc::class.java).navDirectionsType)
        // The composer must offer exactly one nav bar action, and it must be the send action.
        val send = (composer["nav_bar_actions"] as List<*>).single() as Map<*, *>
        assertEquals("send_data", send["action_key"])

        // The action's own params are kept and the typed text is added, as the composer's input
        // would be. A text key already present would be replaced, because Kotlin's map plus lets
        // the right-hand pair win.
        @Suppress("UNCHECKED_CAST")
        val params = (send["params"] as Map<String, Any?>) + ("text" to "Great keynote!")
        // Only the first emission is awaited, so the post is created before the feed is read
        // below.
        executor.executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo(send["target"] as String, params)).first()

        // The data source is built from a plain map with the app's own ObjectMapper, naming a js
        // source at sources/home-feed.
        val home = SourceLoader(
            ObjectMapperFactory.getObjectMapper().convertValue(mapOf("source_type" to "js", "js_path" to "sources/home-feed"), DataSource::class.java)
        ).load<Map<String, Any?>>(isHome = false).first()
        // The check passes if any block's text equals the sent text exactly.
        assertTrue((home["blocks"] as List<*>).any { (it as Map<*, *>)["text"] == "Great keynote!" })
    }
}
