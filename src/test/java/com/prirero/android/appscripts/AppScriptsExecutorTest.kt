/*
 * Exercises the app-script executor against the sample event, which is set as the open event
 * before each test. One test runs a script that adds a note. It checks the response, the app event
 * that the script emits, and that a js data source on the same path then lists the note. Another
 * test checks that a navigation action comes back as an openNav event in the answer, and the last
 * checks that a missing script surfaces only through the error callback, as an HTTP 404.
 */
package com.prirero.android.appscripts

import app.AppUri
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.functions.SignalFunction
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import common.AppEvents
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App scripts and data sources of the open event, run on the backend stand-in's sample event. */
@RunWith(RobolectricTestRunner::class)
class AppScriptsExecutorTest {

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
    }

    @Test
    fun appScriptAddsANoteAndItsEventsReachTheApp() = runBlocking {
        // The collector starts UNDISPATCHED so that it subscribes to AppEvents.events before the
        // script runs; if started later, it could miss the one event emitted during the call.
        val events = async(start = CoroutineStart.UNDISPATCHED) { AppEvents.events.take(1).toList() }
        val answer = ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Map<String, Any?>>(
            AppScriptInfo("sources/notes/add", mapOf("item" to mapOf("title" to "Panel", "text" to "Ask about engines")))
        ).first()

        assertEquals("Panel", (answer["response"] as Map<*, *>)["title"])
        // The answer's event is one the app runs: its signal function sends the update on.
        assertTrue(AppUri.fromMap(withTimeout(10_000) { events.await() }.single()).toFunction() is SignalFunction)

        // The data source is built from a map through the object mapper, as it would be from
        // configuration JSON, so its js source type and path go through the same deserialisation.
        val notes = SourceLoader(
            ObjectMapperFactory.getObjectMapper().convertValue(mapOf("source_type" to "js", "js_path" to "sources/notes"), DataSource::class.java)
        ).load<List<Map<String, Any?>>>(isHome = false).first()
        assertTrue(notes.any { it["title"] == "Panel" })
    }

    @Test
    fun navigationActionIsAnsweredOnTheDevice() = runBlocking {
        val answer = ServiceLocator.getAppScriptsExecutor()
            .executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo("actions/open-agenda")).first()

        val event = (answer["events"] as List<*>).single() as Map<*, *>
        assertEquals("openNav", event["method"])
        assertEquals("Agenda", (event["params"] as Map<*, *>)["title"])
    }

    @Test
    fun failingScriptReachesTheErrorCallbackOnly() = runBlocking {
        var error: Throwable? = null
        var succeeded = false
        // toList collects the whole flow, so an empty result shows that nothing was emitted, while
        // the two lambdas record which callback ran.
        val results = ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Map<String, Any?>>(
            AppScriptInfo("sources/no-such-source"), { succeeded = true }, { error = it }
        ).toList()

        assertTrue(results.isEmpty())
        assertTrue(!succeeded && error is EventRepository.HttpException)
        assertEquals(404, (error as EventRepository.HttpException).code)
    }
}
