package backend

import com.prirero.android.domain.data.model.PrireRoEvent

/** The backend stand-in's sample event as its activation hands it to the app, on the given node. */
fun sampleEvent(nodeUrl: String = BackendStandIn.start()): PrireRoEvent = PrireRoEvent().apply {
    eid = "ev-summit"
    pid = "p1"
    appEIDPID = "ev-summit-p1"
    this.nodeUrl = nodeUrl
}
