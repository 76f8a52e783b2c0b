/*
 * Sets the view model's interaction state, either from a supplied value or from a repository fetch
 * after a random delay.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class InteractionUpdate(
        private val fromServer: Boolean,
        private val maxDelay: Long,
        private val viewModel: LiveStreamViewModel,
        private val interaction: Interaction?
) {

    suspend fun run() {
        // Without a server fetch, only the given interaction (if any) is applied
        if (!fromServer) {
            if (interaction != null) viewModel.stateFlow.update { it.copy(interaction = interaction) }
            return
        }

        // Delay is uniform over 0..maxDelay inclusive, e.g. maxDelay 500 waits 0 to 500 ms.
        val duration = (0..maxDelay).random(Random)
        delay(duration)

        // Precondition: eventHolder.event must be non-null here, otherwise the !! throws.
        val result = viewModel.repository.fetchInteraction(viewModel.eventHolder.event!!, viewModel.liveStreamId)

        // Non-success results leave the previous interaction unchanged.
        if (result is NetworkResult.Success) {
            viewModel.stateFlow.update { it.copy(interaction = result.data) }
        }
    }

}
