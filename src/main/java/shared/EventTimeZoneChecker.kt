/*
 * Reports whether the repository's current event has a time zone set.
 */
package shared

import core.EventRepository
object EventTimeZoneChecker {
    @JvmStatic
    fun hasEventTimeZone(): Boolean {
        return EventRepository.getInstance().currentEvent.timeZone != null
    }
}
