package backend

import app.EventApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.EventUrls
import kotlinx.coroutines.runBlocking

/** The backend stand-in's sample event as its activation hands it to the app, on the given node. */
fun sampleEvent(nodeUrl: String = BackendStandIn.start()): PrireRoEvent = PrireRoEvent().apply {
    eid = "ev-summit"
    pid = "p1"
    appEIDPID = "ev-summit-p1"
    this.nodeUrl = nodeUrl
}

/**
 * The sample event as the stand-in's activation answers it (with its navs, bar items, configuration
 * documents and offline agenda), through the activation call EventLoader makes; the loader itself
 * stops at RenderValues.registerEvent's hidden key before it hands the event on.
 */
fun activatedSampleEvent(nodeUrl: String = BackendStandIn.start()): PrireRoEvent = runBlocking {
    (EventApi().activateEvent(EventUrls.ProtoBufTypeBuilder(nodeUrl, "ev-summit"), mapOf("code" to "SUMMIT"), emptyMap())
        as NetworkResult.Success).data
}
