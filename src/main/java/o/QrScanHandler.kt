package o

import androidx.room.withTransaction
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.models.AppScriptInfo
import common.AppEvents
import core.EventRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QrScanHandler(
    private val appScriptsExecutor: AppScriptsExecutor,
    val eventStore: EventRepository,
    val eventActiveSource: EventActiveSource,
    val scope: CoroutineScope
) {
    /**
     * Holds at most one scanned link. A newer scan replaces one not yet consumed, and activateScan
     * clears it.
     */
    val pendingLink = AtomicReference<ScanLink?>(null)
    var isWaitingForEvent = false

    fun onIntent(intent: PrireRoIntent) {
        val uri = intent.uri
        val eid = uri.getQueryParameter("eid")
        val shortLink = uri.getQueryParameter("shortlink")

        // Links missing either query parameter are dropped and leave any pending link as it was.
        if (eid == null || shortLink == null) return

        pendingLink.set(ScanLink(eid, shortLink))
        // Once activation has been started, handle every new link right away
        if (isWaitingForEvent) startActivation()
    }

    private fun startActivation() {
        isWaitingForEvent = true

        // Nothing to compare against until a selected event is known
        if (!eventStore.hasCurrentEvent()) return

        scope.launch {
            // Get list of user events
            val events = eventStore.database.withTransaction { GetEventsAction(eventStore)() }

            // Look for an event to which this QR-code belongs
            val event = events.firstOrNull { event ->
                val link = pendingLink.get()
                // Check whether this event matches the event id in the QR-code we have scanned
                event.eid == link?.eid
            } ?: return@launch

            // Otherwise activation is requested and the link stays pending, so it is not consumed
            // here.
            if (event.eid == eventStore.currentEvent.eid) {
                // User has selected the correct event already, execute script
                activateScan(this@QrScanHandler)
            } else {
                // Correct event not active, select it
                val state = mapOf(
                    "deeplink" to true,
                    "eid" to event.eid,
                    "pid" to event.pid
                )
                // Request activation of the event
                AppEvents.send(
                    mapOf(
                        "method" to "activateevent",
                        "params" to state
                    )
                )
            }
        }
    }

    companion object {

        // Runs the scan app script for the pending short link, at most once per link
        @JvmStatic
        fun activateScan(handler: QrScanHandler) {
            // getAndSet(null) takes the link in one atomic step, so concurrent callers run the
            // script once per link. With nothing pending it returns without running anything.
            val shortLink = handler.pendingLink.getAndSet(null)?.shortLink ?: return

            val args = mapOf("data" to shortLink)
            handler.appScriptsExecutor.executeAppScript(AppScriptInfo("qr-scanner/scan", args))
        }
    }
}
