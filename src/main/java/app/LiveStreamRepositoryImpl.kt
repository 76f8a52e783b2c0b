/*
 * Keeps one live stream's state in a state flow and fills it from the data source. setLiveStreamId
 * resets the state to the new id and, when an event is open, loads the stream and its current poll
 * in the background. Two replaying signal flows report that playback may start and that a poll
 * answer went through. postQuestion and answerPoll use the stream id held in the state, so
 * setLiveStreamId comes first. clear stops watching and cancels loads still running.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Poll
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.LiveStreamDataSource
import o.LiveStreamRepository as LiveStreamNodeSource

/** Loads one live stream of the open event from its node and sends the viewer's questions and answers. */
class LiveStreamRepositoryImpl(
    private val dataSource: LiveStreamDataSource = LiveStreamNodeSource(),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : LiveStreamRepository {

    private val state = MutableStateFlow(LiveStreamRepositoryObject())
    /**
     * Replay of one: a collector that subscribes after the emit still receives the latest true.
     */
    private val playbackReady = MutableSharedFlow<Boolean>(1)
    private val pollAnswered = MutableSharedFlow<Boolean>(1)

    override fun observeLiveStream(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    override fun setLiveStreamId(liveStreamId: String) {
        // The old stream and poll are dropped before the load starts.
        state.value = LiveStreamRepositoryObject(liveStreamId)
        val event = EventRepository.event ?: return
        scope.launch {
            val result = dataSource.getLiveStream(event, liveStreamId)
            if (result is NetworkResult.Success) {
                // Loaded is set on success and on failure alike, so the screen can leave its
                // waiting state either way. The poll is null when the initial state call fails or
                // carries none.
                state.update { it.copy(stream = result.data, poll = currentPoll(event, liveStreamId), hasLoadedInitialState = true) }
                playbackReady.emit(true)
            } else {
                state.update { it.copy(hasLoadedInitialState = true) }
            }
        }
    }

    override fun primarySignals(): Flow<Boolean> = playbackReady

    override fun secondarySignals(): Flow<Boolean> = pollAnswered

    override suspend fun postQuestion(question: String, anonymous: Boolean): NetworkResult<Any> {
        val event = EventRepository.event ?: return NetworkResult.Error(IllegalStateException("No event is open"))
        return dataSource.postQuestion(event, state.value.liveStreamId.orEmpty(), question, anonymous)
    }

    override suspend fun answerPoll(answers: List<String>): NetworkResult<*>? {
        val event = EventRepository.event ?: return null
        val execution = state.value.poll?.pollExecution ?: return null
        val result = dataSource.answerPoll(event, state.value.liveStreamId.orEmpty(), execution.id, answers)
        if (result is NetworkResult.Success) {
            val poll = currentPoll(event, state.value.liveStreamId.orEmpty())
            // If fetching the poll again fails, the old poll (or an empty one) is kept, with its
            // execution replaced by the one the answer returned.
            state.update { it.copy(poll = poll ?: (it.poll ?: Poll()).copy(pollExecution = result.data)) }
            pollAnswered.emit(true)
        }
        return result
    }

    /** The poll running now, with its results, from the stream's initial state; null when there is none. */
    private suspend fun currentPoll(event: PrireRoEvent, liveStreamId: String): Poll? =
        (dataSource.getInitialState(event, liveStreamId) as? NetworkResult.Success)?.data?.poll

    override fun clear() {
        val event = EventRepository.event
        val liveStreamId = state.value.liveStreamId
        if (event != null && !liveStreamId.isNullOrEmpty()) {
            dataSource.stopWatching(event, liveStreamId)
        }
        state.value = LiveStreamRepositoryObject()
        // cancelChildren leaves the supervisor job itself active, so a later setLiveStreamId can
        // still launch on this scope.
        scope.coroutineContext.cancelChildren()
    }
}
