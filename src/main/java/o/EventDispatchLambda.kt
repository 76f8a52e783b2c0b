/*
 * Prepares and opens an event for a session. When keepCookies is false, it first removes and
 * flushes all web cookies. When both ids are given, it looks up a stored event inside database
 * transactions and prefers the active one. A found event is opened through the session; otherwise
 * a new one is loaded from the label, title and subtitle. The notify flag and both callbacks pass
 * through unchanged.
 */
package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent

final class EventDispatchLambda(private val keepCookies: Boolean, private val frame: EventSession, private val eid: String?, private val pid: String?, private val label: String?, private val onError: (Throwable, Int) -> Unit, private val notify: Boolean, private val onEvent: (PrireRoEvent) -> Unit, private val title: String, private val subtitle: String) {
    suspend operator fun invoke() {
        if (!keepCookies) {
            val cookies: WebCookies = frame.webCookies()
            cookies.cookieManager.removeAllCookies(null)
            cookies.cookieManager.flush()
        }
        var event: PrireRoEvent? = null
        if (eid != null && pid != null) {
            val time = frame.eventRepository()
            event = DatabaseTransactions.runInTransaction(time.database as RoomDatabase, GetActiveEventAction(time)) as PrireRoEvent?
            // The active event is only reused when it matches the requested ids
            if (event != null && (eid != event.eid || pid != event.pid)) {
                event = null
            }
            // Falls back to a lookup by the exact eid and pid when there is no active event or it
            // was discarded above.
            if (event == null) {
                val repository = frame.eventRepository()
                event = DatabaseTransactions.runInTransaction(repository.database as RoomDatabase, GetEventAction(repository, eid, pid)) as PrireRoEvent?
            }
        }
        // Event is also null when either id is null, so that case loads without any database
        // query.
        if (event != null) {
            frame.openEvent(event, notify, onEvent, onError)
        } else {
            frame.loadEvent(label ?: "", title, subtitle, notify, onEvent, onError)
        }
    }
}
