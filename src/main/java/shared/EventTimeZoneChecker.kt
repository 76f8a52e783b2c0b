package shared

import core.EventRepository as EventStore

object EventTimeZoneChecker {
    @JvmStatic
    fun hasEventTimeZone(): Boolean {
        return EventStore.getInstance().currentEvent.timeZone != null
    }
}
