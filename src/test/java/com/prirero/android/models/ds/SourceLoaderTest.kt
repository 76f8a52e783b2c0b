/*
 * Each test gives EventRepository a fresh in-memory Room database and an open event whose node is
 * a MockWebServer with answers queued in order. It builds a DataSource from a map through the
 * shared object mapper and takes the first value a SourceLoader emits. The checks cover four
 * things: a stored answer is returned after the server shuts down, reload pushes a new value to a
 * collecting observer, a load with cache off shows the server's newer answer, and a null parameter
 * is sent as an empty string. JS sources wrap their rows in a "response" field, while the GET
 * source's server answers with a bare array.
 */
package com.prirero.android.models.ds

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.DataSource
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A data source's last answer, kept in the responses table, stands in while the node can't be reached. */
@RunWith(RobolectricTestRunner::class)
class SourceLoaderTest {

    @Test
    fun storedAnswerStandsInWhenTheNodeFails() = runBlocking {
        val node = speakersNode("ev-cache", "Ada")
        val source = speakers()

        val online = SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()
        node.shutdown()
        // The server is gone, so this value can only come from the answer the first load stored.
        val offline = SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()

        assertEquals("Ada", online.single()["name"])
        assertEquals(online, offline)
    }

    @Test
    fun reloadReachesTheSourcesObservers() = runBlocking {
        val node = speakersNode("ev-reload", "Ada", "Grace")
        val source = speakers()
        val scope = CoroutineScope(Dispatchers.IO)
        val loader = SourceLoader(source, scope = scope)
        // The observer collects on IO threads while the test thread reads this list, so a
        // copy-on-write list is used.
        val shown = java.util.concurrent.CopyOnWriteArrayList<String?>()

        // As a list screen does: it observes the source, then a pull to refresh reloads it.
        scope.launch { loader.load<List<Map<String, Any?>>>(isHome = false).collect { shown += it.single()["name"] as String? } }
        // Waits for the first answer before reloading, so the reload brings the second queued one.
        withTimeout(10_000) { while (shown.isEmpty()) delay(10) }
        loader.reload()
        withTimeout(10_000) { while (shown.size < 2) delay(10) }
        // Cancelling the scope ends the collection, which would otherwise never complete.
        scope.cancel()
        node.shutdown()

        assertEquals(listOf("Ada", "Grace"), shown)
    }

    @Test
    fun aLoadWithoutCacheShowsTheFreshAnswer() = runBlocking {
        val node = speakersNode("ev-nocache", "Ada", "Grace")
        val source = speakers()

        // The first load stores Ada; the uncached one must show the node's new answer, not the stored row.
        SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()
        // Two answers are queued and the first load used the first, so this load must ask the
        // server again to get the second.
        val fresh = withTimeout(10_000) { SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false, cache = false).first() }
        node.shutdown()

        assertEquals("Grace", fresh.single()["name"])
    }

    @Test
    fun aGetSourcesStoredAnswerStandsInWhenTheNodeFails() = runBlocking {
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java).build()
        val node = MockWebServer()
        node.enqueue(MockResponse().setBody("""[{"id": "r1", "name": "Hall A"}]"""))
        node.start()
        EventRepository.event = PrireRoEvent().apply {
            eid = "ev-get"
            appEIDPID = "prirero-ev-get-p1"
            nodeUrl = node.url("/").toString()
        }
        val source = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("source_type" to "url", "source_url" to "rooms", "method" to "get"), DataSource::class.java
        )

        // A cached GET source follows its stored answer, so a load that gets none would wait.
        val online = withTimeout(10_000) { SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first() }
        node.shutdown()
        // Only one answer was ever queued, so an equal value after shutdown must come from the
        // stored row.
        val offline = withTimeout(10_000) { SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first() }

        assertEquals("Hall A", online.single()["name"])
        assertEquals(online, offline)
    }

    @Test
    fun aNullParamIsSentEmpty() = runBlocking {
        val node = speakersNode("ev-null", "Ada")
        val source = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("source_type" to "js", "js_path" to "sources/speakers", "params" to mapOf("track" to null)), DataSource::class.java
        )

        SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()
        // The first request the server received; its body carries the params.
        val body = node.takeRequest().body.readUtf8()
        node.shutdown()

        // The body is the failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"track\":\"\""))
    }

    /** A node whose speakers source answers [names] in turn, as the open event's node, over a fresh database. */
    private fun speakersNode(eid: String, vararg names: String): MockWebServer {
        // A new database on each call, so no row stored by an earlier test can be found.
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java).build()
        val node = MockWebServer()
        // One queued answer per name, each with a single row under "response" and an empty
        // "events" list.
        names.forEach { node.enqueue(MockResponse().setBody("""{"response": [{"id": "s1", "name": "$it"}], "events": []}""")) }
        node.start()
        EventRepository.event = PrireRoEvent().apply {
            this.eid = eid
            // The app id comes from the eid, for example prirero-ev-cache-p1 for ev-cache.
            appEIDPID = "prirero-$eid-p1"
            nodeUrl = node.url("/").toString()
        }
        return node
    }

    /**
     * A JS source with the track "Main", the same for each test that uses it.
     */
    private fun speakers(): DataSource = ObjectMapperFactory.getObjectMapper().convertValue(
        mapOf("source_type" to "js", "js_path" to "sources/speakers", "params" to mapOf("track" to "Main")), DataSource::class.java
    )
}
