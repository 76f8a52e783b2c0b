package o

import com.prirero.android.models.result.NetworkResult
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Fetches livestream from server after a random delay of up to [maxDelay].
 * If the fetch is successful, updates livestream with new values and schedules the next refresh.
 * Failures are logged.
 * @param initialLaunch is only consumed if refresh worked
 */
class DelayedStreamFetch(
        private val maxDelay: Long,
        private val viewModel: LiveStreamViewModel,
        private val initialLaunch: Boolean
) {
    suspend fun run() {
        // Range is inclusive, so the wait is 0 to maxDelay ms; maxDelay 0 means no wait.
        val duration = (0..maxDelay).random(Random)
        delay(duration)

        // Checked after the delay; a missing event ends the chain with no fetch and no rescheduled
        // refresh.
        if (viewModel.eventHolder.event == null) return

        val result = viewModel.repository.fetchLiveStream(viewModel.eventHolder.event!!, viewModel.liveStreamId)
        if (result is NetworkResult.Success) {
            viewModel.updateStream(result.data, initialLaunch)
            // Only success schedules the next refresh; an error is logged and nothing is
            // rescheduled.
            viewModel.scheduleRefresh()
        }
        if (result is NetworkResult.Error) {
            ExceptionReporter.logException(result.exception)
        }
    }
}
