package shared

import core.ConfigurationManager

/**
 * Whether the home screen's data waits before loading, so that the screen appears first.
 */
interface DelayedPreloadManager {
    fun isPreloadDelayEnabled(): Boolean

    /** True once, at the first home load, when a delay is set: the delay runs only then. */
    fun initializeIfNeeded(): Boolean
}

/** Delays when the event's configuration sets a preload delay. */
object DefaultDelayedPreloadManager : DelayedPreloadManager {
    override fun isPreloadDelayEnabled(): Boolean = ConfigurationManager.preloadDelayMillis() > 0

    private var initialized = false

    @Synchronized
    override fun initializeIfNeeded(): Boolean {
        if (initialized) return false
        initialized = true
        return isPreloadDelayEnabled()
    }
}
