package shared

import common.Logger

/** Notes which event was set pending, for reading the log. */
object PendingEventLog {
    @JvmStatic
    fun record(id: String) = Logger.log("AnalyticsTracker", "pending event $id")
}
