/*
 * Sets one state flag on the view model's state flow, chosen from the finished argument and the
 * current stream state.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.flow.update

class FinishedStateUpdate(
        private val finished: Boolean,
        private val viewModel: LiveStreamViewModel
) {
    suspend fun run() {
        // Not finished but the stream already reports FINISHED marks the state settled; a null
        // stream skips this.
        if (!finished && LiveStream.State.FINISHED == viewModel.stateFlow.value.stream?.state) {
            viewModel.stateFlow.update { it.copy(isSettled = true) }
            return
        }

        if (finished) viewModel.stateFlow.update { it.copy(isFinished = true) }
    }
}
