package shared

import core.ConfigurationManager

/**
 * Whether the home screen's data waits before loading, so that the screen appears first.
 */
interface DelayedPreloadManager {
    fun isPreloadDelayEnabled(): Boolean
}

/** Delays when the event's configuration sets a preload delay. */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    override fun isPreloadDelayEnabled(): Boolean = ConfigurationManager.preloadDelayMillis() > 0
}
