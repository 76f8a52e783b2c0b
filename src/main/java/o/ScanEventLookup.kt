package o

import androidx.lifecycle.Observer
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppEvents
suspend fun ScanEventLookup(
    handler: QrScanHandler
) {
    //get list of user events
    val events = handler.eventStore.database.withTransaction { GetEventsAction(handler.eventStore)() }

    //look for the one we have scanned
    val event = events.firstOrNull { e -> e.eid == handler.pendingLink.get()?.eid } ?: return
    //if found, run the scan once the event becomes active
    handler.eventActiveSource.registerListener(event, object : EventActiveSource.OnEventActiveListener {
        override fun onEventActive(event: PrireRoEvent) {
            //run app script
            QrScanHandler.activateScan(handler)
        }
    })

    val listener = object : Observer<Boolean> {
        override fun onChanged(active: Boolean) {
            if (active && handler.eventStore.hasCurrentEvent()) {
                // Activation is requested only when another event is selected.
                if (handler.eventStore.currentEvent.eid != event.eid) {
                    //request activation of the scanned event
                    AppEvents.send(
                        mapOf(
                            "method" to "activateevent",
                            "params" to mapOf(
                                "deeplink" to true,
                                "eid" to event.eid,
                                "pid" to event.pid
                            )
                        )
                    )
                }
                // The observer removes itself after the first active emission with a selected
                // event. A matching-event emission or a later one cannot request activation again.
                handler.eventStore.eventOpenState.removeObserver(this)
            }
        }
    }
    handler.eventStore.eventOpenState.observeForever(listener)
}
