package com.prirero.android.models.ds

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.DataSource
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A data source's last answer, kept in the responses table, stands in while the node can't be reached. */
@RunWith(RobolectricTestRunner::class)
class SourceLoaderTest {

    @Test
    fun storedAnswerStandsInWhenTheNodeFails() = runBlocking {
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java).build()
        val node = MockWebServer()
        node.enqueue(MockResponse().setBody("""{"response": [{"id": "s1", "name": "Ada"}], "events": []}"""))
        node.start()
        EventRepository.event = PrireRoEvent().apply {
            eid = "ev-cache"
            appEIDPID = "prirero-ev-cache-p1"
            nodeUrl = node.url("/").toString()
        }
        val source = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("source_type" to "js", "js_path" to "sources/speakers", "params" to mapOf("track" to "Main")), DataSource::class.java
        )

        val online = SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()
        node.shutdown()
        val offline = SourceLoader(source).load<List<Map<String, Any?>>>(isHome = false).first()

        assertEquals("Ada", online.single()["name"])
        assertEquals(online, offline)
    }
}
