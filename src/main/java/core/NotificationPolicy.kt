package core

/**
 * Whether the open event's scheduled notifications are set up on the device: on unless the event's
 * "app_configuration" turns "local_notifications" off.
 */
class NotificationPolicy {
    fun isSchedulingEnabled(): Boolean =
        ((EventRepository.event?.eventSettings?.get("app_configuration") as? Map<*, *>)
            ?.get("local_notifications") as? Boolean) ?: true
}
