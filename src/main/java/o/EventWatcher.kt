/*
 * Tracks which event is active and lets callers react to it. It reads the active event from the
 * store inside a transaction, inserts an email account for an event in the given scope, and keeps
 * listeners keyed by event. When an event is already active at registration, the listener is
 * called at once and is not stored.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventWatcher(
    val store: EventStore,
    val scope: CoroutineScope = AppContainer.appScope,
    var dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /**
     * Waiting listeners for each event, keyed by PrireRoEvent equality.
     */
    val listeners: MutableMap<PrireRoEvent, MutableList<EventActiveListener>> = ArrayMap()

    interface EventActiveListener {
        fun onEventActive(prireRoEvent: PrireRoEvent)
    }

    suspend fun isSameEvent(eid: String?, pid: String?): Boolean {
        val activeEvent = withTransaction(store.database) {
            store.getActiveEvent()
        }

        // True only when an active event exists and both its eid and its pid match.
        return activeEvent != null && activeEvent.eid == eid && activeEvent.pid == pid
    }

    fun addAccount(eid: String, pid: String, onDone: () -> Unit) {
        scope.launch {
            val account = DBAccount(
                eid,
                DBAccount.Type.Email,
                AppSession.instance.session.userName,
                null,
                null,
                false,
                null,
                null,
                0,
                null,
                pid
            )
            store.insertAccount(account)
            // onDone runs only after insertAccount returns, inside the launched coroutine and not
            // on the caller's stack.
            onDone()
        }
    }

    fun addListener(
        prireRoEvent: PrireRoEvent,
        listener: EventActiveListener
    ) {
        // Notify right away when the event is already the active one; otherwise keep the listener for later
        val activeEvent: PrireRoEvent? = AppContainer.metadataSource().activeEvent
        // The match is on appEIDPID rather than object equality, and the listener receives the
        // active instance.
        if (activeEvent != null && prireRoEvent.appEIDPID == activeEvent.appEIDPID) {
            listener.onEventActive(activeEvent)
            return
        }
        // The first registration for an event creates its list, and later calls append to it, so
        // the same listener can be stored twice.
        val eventListeners = if (listeners.containsKey(prireRoEvent)) {
            listeners[prireRoEvent]
        } else {
            listeners[prireRoEvent] = ArrayList()
            listeners[prireRoEvent]
        }

        eventListeners?.add(listener)
    }

}
