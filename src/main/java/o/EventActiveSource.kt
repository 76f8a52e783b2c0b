package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells which event is the open one and calls back, once, when a given event is opened
 * (core.EventRepository.prepareEvent): the short link's scan and a stashed live app script wait
 * for it.
 */
object EventActiveSource {

    interface OnEventActiveListener {
        fun onEventActive(event: PrireRoEvent)
    }

    private val listeners = CopyOnWriteArrayList<Pair<String, OnEventActiveListener>>()

    fun isActiveEvent(eid: String, pid: String): Boolean =
        EventRepository.event.let { it != null && it.eid == eid && it.pid == pid }

    /** Whether a pushed message is for the open event, whose scripts can handle it. */
    fun processMessage(eid: String?, pid: String?): Boolean = eid != null && pid != null && isActiveEvent(eid, pid)

    /** Calls [listener] when [event] is the open one: at once if it is, else once it is opened. */
    fun registerListener(event: PrireRoEvent, listener: OnEventActiveListener) {
        if (EventRepository.event?.appEIDPID == event.appEIDPID) listener.onEventActive(event)
        else addOnEventActiveListener(event, listener)
    }

    /** Calls [listener] the next time [event] is opened. */
    fun addOnEventActiveListener(event: PrireRoEvent, listener: OnEventActiveListener) {
        listeners.add(event.appEIDPID to listener)
    }

    /** [event] is now the open one: its waiting listeners are called and dropped. */
    fun onEventActive(event: PrireRoEvent) {
        for (entry in listeners) {
            if (entry.first == event.appEIDPID && listeners.remove(entry)) entry.second.onEventActive(event)
        }
    }
}
