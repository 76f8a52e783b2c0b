/*
 * Exposes backend callbacks for one activity as a cold flow: each collection registers its own
 * listener, relays updates through a channel and unregisters when collection ends.
 */
package o

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivityInfoSource(
    private val calculator: InfoCalculator,
    private val backend: InfoBackend,
) : ActivityInfoTracker {

    override fun activityInfo(activity: Activity): Flow<ActivityInfoUpdate> = flow {
        // Keeps at most ten pending updates; a slow collector loses the oldest ones, so trySend
        // never fails for lack of room.
        val channel = Channel<ActivityInfoUpdate>(RECORD_LIMIT, BufferOverflow.DROP_OLDEST)
        val callback = ValueListener<ActivityInfoUpdate> { info ->
            channel.trySend(info)
        }
        backend.addListener(activity, Runnable::run, callback)
        try {
            for (info in channel) {
                emit(info)
            }
        } finally {
            backend.removeListener(callback)
        }
    }

    companion object {
        private const val RECORD_LIMIT = 10
    }
}
