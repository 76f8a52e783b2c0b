package core

/**
 * The app's switches for running app scripts and data sources on the device, from the open event's
 * "app_configuration" settings; a switch the event doesn't set is on, the preload delay off.
 */
object ConfigurationManager {

    @JvmStatic
    fun getInstance(): ConfigurationManager = this

    /** A switch of the open event's app configuration, as the event sets it (push messages read "polls"). */
    fun setting(name: String): Any? =
        (EventRepository.event?.eventSettings?.get("app_configuration") as? Map<*, *>)?.get(name)

    fun isLocalExecutionEnabled(): Boolean = setting("local_execution") as? Boolean ?: true

    fun isLocalAppScriptsEnabled(): Boolean = setting("local_app_scripts") as? Boolean ?: isLocalExecutionEnabled()

    fun isLocalSourceLoadEnabled(): Boolean = setting("local_source_load") as? Boolean ?: isLocalExecutionEnabled()

    /** Scanned participants are checked against the synced session before the check-in is sent. */
    fun isLocalValidationEnabled(): Boolean = setting("local_validation") as? Boolean ?: isLocalExecutionEnabled()

    /** Person rows show a coloured circle behind their image, and no no-photo icon, when this is on. */
    fun isAvatarBackgroundEnabled(): Boolean = setting("avatar_background") as? Boolean ?: false

    fun preloadDelayMillis(): Long = (setting("preload_delay_millis") as? Number)?.toLong() ?: 0L

    fun getAppStartupDelay(): Long = preloadDelayMillis()

    /** The event's content follows the node's update signals. */
    fun isLiveUpdatesEnabled(): Boolean = setting("live_updates") as? Boolean ?: true

    fun isBadgesEnabled(): Boolean = setting("badges") as? Boolean ?: true
}
