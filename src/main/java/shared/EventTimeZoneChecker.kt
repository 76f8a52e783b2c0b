package shared

object EventTimeZoneChecker {
    @JvmStatic
    fun hasEventTimeZone(): Boolean {
        return EventStore.getInstance().currentEvent.timeZone != null
    }
}
