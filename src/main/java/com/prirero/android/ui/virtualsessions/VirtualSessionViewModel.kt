/*
 * Holds one live stream's state for the virtual session screen as LiveData. Coroutines in
 * viewModelScope fill it by calling the data source with the event from EventRepository. Each
 * public call returns at once and does nothing when no event is open. refresh loads the stream and
 * its initial state and starts watching once. sendQuestion and answerPoll report their outcome
 * through questionPosted, pollVotes and the translated message. onCleared stops watching if it had
 * started. Factory passes only the stream id, so the default data source and translator are used.
 */
package com.prirero.android.ui.virtualsessions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollResults
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.launch
import o.LiveStreamDataSource
import o.LiveStreamRepository
import o.Translator

/**
 * One virtual session (a live stream of the open event): loads it from the event's node, starts
 * watching it, posts questions and answers its polls.
 */
class VirtualSessionViewModel(
    private val liveStreamId: String,
    private val repository: LiveStreamDataSource = LiveStreamRepository(),
    private val translator: Translator = ServiceLocator.getTranslator()
) : ViewModel() {

    private val _session = MutableLiveData<VirtualSession>()
    val session: LiveData<VirtualSession> = _session
    val sessionStarted = MutableLiveData<Boolean>()
    val sessionFinished = MutableLiveData<Unit>()
    val highlightedQuestion = MutableLiveData<Question?>()
    val message = MutableLiveData<String>()
    /** Set each time a question of this session is stored, so the Q&A list loads again. */
    val questionPosted = MutableLiveData<Unit>()
    val interaction = MutableLiveData<Interaction>()
    val poll = MutableLiveData<Poll?>()
    val pollVotes = MutableLiveData<Map<String, Int>?>()
    val pollClosed = MutableLiveData<Unit>()
    val pollResults = MutableLiveData<PollResults>()

    /**
     * Keeps startWatching to one successful call per view model. A failed call resets it, so the
     * next refresh tries again, and onCleared reads it to decide whether to stop watching.
     */
    private var watching = false

    /** Reloads the session; until watching it has started, each reload also starts watching it. */
    fun refresh() {
        val event = EventRepository.event ?: return
        viewModelScope.launch {
            val result = repository.getLiveStream(event, liveStreamId)
            if (result !is NetworkResult.Success) return@launch
            val stream = result.data
            val previous = _session.value
            val current = VirtualSession.from(stream)
            _session.value = current
            // Posts on the first load, because previous is null, and whenever the started flag
            // flips. A first load of a pending stream therefore posts false.
            if (previous?.alreadyStarted != current.alreadyStarted) sessionStarted.value = current.alreadyStarted
            // Posts once, when a finished stream is first seen; later reloads of the same finished
            // stream post nothing.
            if (stream.state == LiveStream.State.FINISHED && previous?.isFinished != true) sessionFinished.value = Unit
            // The poll running now comes with the stream's initial state.
            (repository.getInitialState(event, liveStreamId) as? NetworkResult.Success)?.data?.poll
                ?.takeIf { it.pollExecution != poll.value?.pollExecution }?.let { poll.value = it }
            if (!watching) {
                // Set before the suspending call, so another refresh that runs meanwhile does not
                // start a second watch.
                watching = true
                val watch = repository.startWatching(event, liveStreamId)
                if (watch is NetworkResult.Success) interaction.value = watch.data else watching = false
            }
        }
    }

    fun sendQuestion(question: String, anonymous: Boolean) {
        val event = EventRepository.event ?: return
        viewModelScope.launch {
            val result = repository.postQuestion(event, liveStreamId, question, anonymous)
            if (result is NetworkResult.Success) questionPosted.value = Unit
            // A message is shown either way: the posted text on success, the error text otherwise.
            message.value = translator.translate(if (result is NetworkResult.Success) "qna.input.posted" else "qna.input.error")
        }
    }

    /** Sends the chosen answers of the poll shown now and keeps the first as the user's answer. */
    fun answerPoll(answers: List<String>) {
        val event = EventRepository.event ?: return
        // The execution is read before launching, so the answer goes to the poll shown at tap time
        // even if a refresh replaces it meanwhile.
        val execution = poll.value?.pollExecution ?: return
        viewModelScope.launch {
            val result = repository.answerPoll(event, liveStreamId, execution.id, answers)
            if (result is NetworkResult.Success) {
                // Only the first chosen answer is kept as the user's answer; an empty list stores
                // null.
                poll.value = poll.value?.copy(userAnswer = answers.firstOrNull())
                (repository.getInitialState(event, liveStreamId) as? NetworkResult.Success)?.data?.poll?.results?.let { pollVotes.value = it }
            } else {
                message.value = translator.translate("live-stream.polling.error")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Skipped when no event is open, or when watching never started or its start failed.
        EventRepository.event?.let { if (watching) repository.stopWatching(it, liveStreamId) }
    }

    /**
     * Needed because the view model takes the stream id as a constructor argument; create ignores
     * modelClass and builds a VirtualSessionViewModel each time.
     */
    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VirtualSessionViewModel(liveStreamId) as T
    }
}
