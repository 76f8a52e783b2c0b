package o

import java.util.Calendar
import java.util.TimeZone

/** Calendars in UTC, the zone the date picker's limits are given in. */
object UtcCalendar {

    /** Now, in UTC. */
    @JvmStatic
    fun instance(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
