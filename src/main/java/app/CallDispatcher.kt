package app

import common.SyncService

/**
 * The hidden calls of the sync row, routed by their key pair: the pair that sums to zero asks the
 * sync service in args[0] for its syncing state.
 */
object CallDispatcher {
    @JvmStatic
    fun dispatch(args: Array<Any?>, key: Int, key1: Int, salt: Int): Any? {
        if (key + key1 == 0) {
            return (args[0] as SyncService).syncing
        }
        throw IllegalArgumentException("No call for keys $key, $key1")
    }
}
