package app

import common.SyncService

/**
 * The hidden calls routed by their key pair: the pair that sums to zero asks the sync service in
 * args[0] for its syncing state (the sync row); the pair that sums to 2 marks the diagnostics user
 * in args[0] (this dispatcher) as signed in, once the diagnostics password matched
 * (o.TapDetectorFrameLayout), so later taps open diagnostics without asking again.
 */
object CallDispatcher {
    /** Whether the diagnostics password was given in this run of the app. */
    var isSignedIn: Boolean = false
        private set

    @JvmStatic
    fun dispatch(args: Array<Any?>, key: Int, key1: Int, salt: Int): Any? {
        if (key + key1 == 0) {
            return (args[0] as SyncService).syncing
        }
        if (key + key1 == 2) {
            (args[0] as CallDispatcher).isSignedIn = true
            return null
        }
        throw IllegalArgumentException("No call for keys $key, $key1")
    }
}
