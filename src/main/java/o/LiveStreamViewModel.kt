/*
 * Holds the state of one live stream session as a single immutable LiveStreamRepositoryObject in a
 * state flow. It updates that state from stream updates, question lists, highlights, interactions,
 * slides and polls that arrive through the contract and listener methods. init must run first,
 * because it stores the stream id that poll keys and the stream-specific API calls use, and then
 * joins the stream service. Most updates launch on the main-thread scope and swap in a copied
 * state, while private maps keep poll answers, poll targeting results and slide access between
 * updates. Question upvotes collect into pending vote changes that one latest job sends, and
 * onCleared resets the state and cancels outstanding work.
 */
package o

import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Slide
import com.prirero.android.ui.livestream.model.UISlide
import com.prirero.android.ui.livestream.model.totalVotes
import com.prirero.android.ui.livestream.model.totalWords
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import java.util.Locale
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type

/**
 * The default scope runs on the main dispatcher with a SupervisorJob, so one failing launch does
 * not cancel its siblings, and any uncaught exception is only logged.
 */
internal class LiveStreamViewModel(
    private val sessionTypeStore : SessionTypeStore = ServiceLocator.sessionTypeStore(),
    private val eventState       : EventState       = ServiceLocator.eventState(),
    private val api              : LiveStreamApi    = DefaultLiveStreamApi(),
    private val streamService    : StreamService    = DefaultStreamService(),
    private val timeSource       : TimeSource       = TimeSource.default(),
    val scope                    : CoroutineScope   =
        CoroutineScope(
            Dispatchers.Main +
            SupervisorJob() +
            CoroutineExceptionHandler { context, throwable ->
                Log.e("LiveStreamViewModel", "Unhandled coroutine exception occurred!", throwable)
            }
        )
) : LiveStreamContract, LiveStreamListener {
    // This is the only source of truth for observers. Every change replaces the whole object
    // through update or copy instead of mutating it.
    private val _state = MutableStateFlow(LiveStreamRepositoryObject())
    // Stays unset until init runs, so getPollId, postQandA and the other stream calls must not run
    // before init.
    private lateinit var streamId: String
    // Recomputed on each accepted stream update in applyStream. When it is set, addCountdownBuffer
    // leaves countdowns unchanged.
    private var useWebSockets: Boolean = false
    // Replay of 1 lets a collector that subscribes late still receive the last playback-ready
    // value.
    private val _playbackReadyEvent = MutableSharedFlow<Boolean>(1)
    // Holds the latest vote-submission job, so upvoteQandA can cancel it before launching a new
    // one.
    private var pollJob: Job? = null
    // Replay of 1 keeps the last isForced flag for late collectors. It is emitted each time
    // setCurrentPoll stores a poll.
    private val _pollAnsweredEvent = MutableSharedFlow<Boolean>(1)
    // Keyed by getPollId, so answers from a successful submit outlive a poll being replaced and
    // then shown again. setCurrentPoll prefers these answers over all others.
    private val userAnswersByPoll = mutableMapOf<String, List<String>>()
    // Caches a definite Targeted or NotTargeted result per execution id, so the local check and
    // the network check run at most until one of them answers.
    private val targetingByPoll = mutableMapOf<String, TargetingResult>()
    // Upvote and un-upvote ids gathered since the last submit. upvoteNextPollJob takes them and
    // replaces them with an empty VoteChanges.
    private var slideshowScripts = VoteChanges()
    // Slide access per slideshowDocId. changeInterstitialState checks the expiry before reusing an
    // entry.
    private val slideCache = mutableMapOf<String, ReferencePoolEntry>()
    override val state: StateFlow<LiveStreamRepositoryObject>
        get() = _state.asStateFlow()

    override val playbackReadyEvent: SharedFlow<Boolean>
        get() = _playbackReadyEvent.asSharedFlow()

    override val pollAnsweredEvent: SharedFlow<Boolean>
        get() = _pollAnsweredEvent.asSharedFlow()

    override val streamState: LiveStream.State?
        get() = _state.value.stream?.state

    // Returns null when no stream is set yet. Otherwise the result depends on the session type
    // currently held by sessionTypeStore.
    override val streamless: Boolean?
        get() {
            val stream: LiveStream? = _state.value.stream
            return stream?.isStreamless(sessionTypeStore.getSlidesUri())
        }

    override fun init(streamId: String) {
        // Assigned before anything else, because the calls below and every later API call read it.
        this.streamId = streamId
        // Drops any earlier session's state and starts fresh with only the id.
        _state.update { LiveStreamRepositoryObject(streamId) }
        streamService.join(this, streamId)
        this.updateScripts(true)
        this.scheduleScripts()
    }

    // Clears the answer and targeting caches and resets state. Children are cancelled instead of
    // the scope, so the scope object itself stays usable.
    override fun onCleared() {
        val currentValue: CharSequence? = timeSource.currentValue
        // The leave call is sent only when the time source has no current value and an event
        // exists.
        if (currentValue.isNullOrEmpty() && this.eventState.prireRoEvent != null) {
            api.leaveStream(this.eventState.prireRoEvent!!, this.streamId)
        }
        userAnswersByPoll.clear()
        targetingByPoll.clear()
        _state.update { LiveStreamRepositoryObject() }
        streamService.leave()
        scope.coroutineContext.cancelChildren()
    }

    // With delayMillis of 0 the refresh still runs asynchronously on the scope, never inline.
    override fun refreshStream(delayMillis: Long, force: Boolean) {
        this.scope.launch {
            delay(delayMillis)
            updateScripts(force)
        }
    }

    override fun setStream(stream: LiveStream?) {
        if (stream != null) {
            applyStream(stream, false)
        }
    }

    // Merges an incoming stream into state. Older versions are rejected, missing cookies and
    // session details are carried over from the current stream, the stream service is
    // reconfigured, and derived flags are recomputed.
    private fun applyStream(stream: LiveStream, forceRefresh: Boolean) {
        val current: LiveStream? = _state.value.stream
        val sessionType: LiveStream.SessionType? = this.sessionTypeStore.getSlidesUri()
        // The first stream seen supplies the session type. Later streams never overwrite a stored
        // value.
        if (sessionType == null) {
            sessionTypeStore.setSlidesUri(stream.resolvedSessionType)
        }
        // A lower version than the current one is ignored. An equal version is still applied, and
        // a missing current stream counts as version 0.
        if ((current?.version ?: 0) > stream.version) {
            return
        }

        // A live studio/RTMPS stream without cookies can only be shown with the cookies of the previous one.
        val missingCookies: Boolean =
            stream.state == LiveStream.State.LIVE
                && listOf(LiveStream.Provider.STUDIO,
                    LiveStream.Provider.RTMPS).contains(stream.provider)
                && stream.cookies.isNullOrEmpty()
        // If neither the incoming nor the current stream has cookies, there is nothing to carry
        // over, so a refresh is requested instead of storing an unplayable stream.
        if (missingCookies && current?.cookies.isNullOrEmpty()) {
            this.updateScripts(forceRefresh)
            return
        }

        var updated: LiveStream = if (missingCookies) stream.copy(cookies = current?.cookies) else stream
        // Session type, caption labels and multicast id are taken from the current stream as a
        // group whenever the update lacks a resolved session type.
        if (updated.resolvedSessionType == null) {
            updated = updated.copy(
                resolvedSessionType = current?.resolvedSessionType,
                liveCaptionsLabels  = current?.liveCaptionsLabels,
                multicastSessionId  = current?.multicastSessionId
            )
        }
        FirebaseCrashlytics.getInstance().setCustomKey("session", updated.toString())

        // sessionType is the value read before this update. On the very first stream it is still
        // null, even though the store was just set.
        useWebSockets = updated.shouldUseWebSocketsOnly(sessionType)
        streamService.launch(useWebSockets)
        // Leaving PENDING takes priority: setStream is called even when WebSockets-only is also
        // true, and stateRelay is then skipped.
        if (current?.state == LiveStream.State.PENDING && stream.state != LiveStream.State.PENDING) {
            streamService.setStream()
        } else if (useWebSockets) {
            streamService.stateRelay()
        }

        this._state.update { object0 ->
            val epoch: Long = DateTime.now().millis / 1000L
            val startTime = updated.startTime
            // True once the stream is live, forceRefresh is set and more than 25 seconds have
            // passed since startTime, for example a start at 1000 and now at 1030. Because of the
            // OR, the flag never turns false again once set. setStream passes false, so on that
            // path it only keeps its previous value.
            val liveCaptionsService: Boolean =
                ((epoch - (startTime?.toLong() ?: 0L)) > 25L
                    && updated.isLive
                    && forceRefresh
                || object0.receivedInitialId3Live)

            object0.copy(
                stream                  = updated,
                wordlyActive            = (updated.liveCaptionsService ?: "").equals("wordly",
                    ignoreCase = true) && !updated.multicastSessionId.isNullOrEmpty(),
                multicastSessionId      = updated.multicastSessionId,
                receivedInitialId3Live  = liveCaptionsService
            )
        }
    }

    // Stores the new question lists and refreshes the highlighted question's upvote count from
    // them. When WebSockets-only is active, it also derives the next highlight from the changed
    // list.
    override fun favoriteQuestionsChanged(
        changed    : List<Question>,
        sortedList : List<Question>
    ) {
        this.scope.launch {
            // Read before the update below, so the comparison uses the highlight as it was before
            // this change.
            val currentHighlightID: String? = _state.value.highlightedQuestion?.id
            _state.update { object0 ->
                object0.copy(
                    questions               = changed,
                    questionsSortedByUpvotes = sortedList,
                    highlightedQuestion     = object0.highlightedQuestion?.let { question ->
                        val updatedUpvotes: Int =
                            changed.find { it.id == object0.highlightedQuestion?.id }?.upvotes
                                ?: object0.highlightedQuestion!!.upvotes
                        question.copy(upvotes = updatedUpvotes)
                    }
                )
            }
            val slidesURI: LiveStream.SessionType? = sessionTypeStore.getSlidesUri()
            val streamEntry: LiveStream? = _state.value.stream

            if (streamEntry != null) {
                if (streamEntry.shouldUseWebSocketsOnly(slidesURI)) {
                    val nextHighlightedQuestion: Question? =
                        changed.firstOrNull {
                            it.safeStatus == Question.Status.highlighted
                        }
                    // A highlight counts as changed only when a highlighted question exists and
                    // differs by id. The flag is passed as isWebSocket, so a new highlight appears
                    // after 10 seconds, while an unchanged or absent one is applied at once. When
                    // no question is highlighted, the highlight is cleared immediately.
                    val highlightChanged: Boolean =
                        nextHighlightedQuestion != null
                            && nextHighlightedQuestion.id != currentHighlightID

                    this.scope.launch {
                        this@LiveStreamViewModel.updateHighlightingQuestionJob(nextHighlightedQuestion, highlightChanged)
                    }
                }
            }
        }
    }

    override fun setHighlightedQuestion(question: Question?, isWebSocket: Boolean) {
        this.scope.launch {
            this@LiveStreamViewModel.updateHighlightingQuestionJob(question, isWebSocket)
        }
    }

    // Each call is independent and none is cancelled. If several delayed calls overlap, whichever
    // finishes last sets the highlight.
    private suspend fun updateHighlightingQuestionJob(
        targetQuestion : Question?,
        isWebSocket    : Boolean
    ) {
        if (isWebSocket) {
            delay(10000L)
        }

        _state.update { object0 ->
            object0.copy(highlightedQuestion = targetQuestion)
        }
    }

    // When visible is false the interaction is cleared whatever value is passed. The change
    // happens after delayMillis.
    override fun updateInteraction(visible: Boolean, delayMillis: Long, interaction: Interaction?) {
        this.scope.launch {
            delay(delayMillis)
            _state.update { object0 ->
                object0.copy(interaction = if (visible) interaction else null)
            }
        }
    }

    override fun refreshInteraction(delayMillis: Long) {
        this.scope.launch {
            delay(delayMillis)
            this@LiveStreamViewModel.fetchInteraction()
        }
    }

    // Does nothing without an event. A failed fetch leaves the current interaction unchanged.
    private suspend fun fetchInteraction() {
        if (this.eventState.prireRoEvent == null) {
            return
        }
        val result = api.fetchInteraction(this.eventState.prireRoEvent!!, this.streamId)
        if (result is NetworkResult.Success) {
            _state.update { object0 ->
                object0.copy(interaction = result.data)
            }
        }
    }

    // Only RTMPS streams show interstitial slides. A null slide clears the shown one immediately,
    // while a real slide resolves its image URL asynchronously.
    override fun changeInterstitialState(slide: Slide?) {
        if (_state.value.stream?.provider != LiveStream.Provider.RTMPS) {
            return
        }
        if (slide == null) {
            _state.update { object0 ->
                object0.copy(uiSlide = null)
            }
            return
        }

        this.scope.launch {
            var data: ReferencePoolEntry? = slideCache[slide.slideshowDocId]
            // Cached access is dropped once it is within 30 seconds of expiring.
            if (data != null && DateTime.now().millis / 1000L >= data.expires - 30) {
                data = null
            }
            if (data == null) {
                data = fetchSlideshowAccess(slide.slideshowDocId)
                // A failed fetch is not cached and leaves the current slide unchanged, so the next
                // call tries again.
                if (data != null) {
                    slideCache[slide.slideshowDocId] = data
                }
            }

            if (data != null) {
                val slideURL: String = data.url + "/desktop/image" + slide.slideIndex + ".jpeg"
                _state.update { object0 ->
                    object0.copy(uiSlide = UISlide(slide.slideshowDocId, slide.slideIndex, slideURL))
                }
            }
        }
    }

    // Expects the success data to be a map holding a String "url" and an Int "expires". If either
    // is missing or has another type, the result is null.
    private suspend fun fetchSlideshowAccess(slideshowDocId: String): ReferencePoolEntry? {
        val result = api.fetchSlideshowUrl(this.eventState.prireRoEvent!!, slideshowDocId)
        if (result !is NetworkResult.Success) {
            return null
        }
        val data = result.data as Map<*, *>
        val url: String = data["url"] as? String ?: return null
        val expires: Int = data["expires"] as? Int ?: return null
        return ReferencePoolEntry(url, expires)
    }

    // Decides whether an incoming poll is shown. The steps run in this order: merge with the
    // current results, check targeting, apply the PUBLISHED-stream rules, hide polls that are
    // closed without results, then restore the user's answers and emit pollAnsweredEvent.
    override fun setCurrentPoll(question: Poll?, isForced: Boolean) {
        this.scope.launch {
            if (eventState.prireRoEvent == null) {
                return@launch
            }

            val currentPoll = question?.let { this@LiveStreamViewModel.preparePollInstance(it) }
            // A null question also ends here, because isPollTargeted treats null as not targeted,
            // so passing null clears the poll.
            if (!isPollTargeted(currentPoll)) {
                _state.update { object0 ->
                    object0.copy(poll = null)
                }
                return@launch
            }

            // On a PUBLISHED stream, a multiple-choice poll whose execution hides results is
            // removed.
            if (LiveStream.State.PUBLISHED == _state.value.stream?.state) {
                if (currentPoll != null) {
                    val pollExecution: PollExecution? = currentPoll.pollExecution
                    if (pollExecution != null && !pollExecution.showResults) {
                        if (currentPoll.pollExecution?.type == Type.MULTIPLE_CHOICE) {
                            _state.update { object0 ->
                                object0.copy(poll = null)
                            }
                            return@launch
                        }
                    }
                }
            }

            if (LiveStream.State.PUBLISHED == _state.value.stream?.state) {
                // Word clouds on a PUBLISHED stream return early with only the countdown buffer.
                // They skip answer restoration, pollDismissed and the answered event.
                if (currentPoll != null && currentPoll.pollExecution?.type == Type.WORD_CLOUD) {
                    _state.update { object0 ->
                        object0.copy(poll = addCountdownBuffer(currentPoll))
                    }
                    return@launch
                }
            }

            if (currentPoll?.pollExecution?.votingClosed == true
                && !currentPoll.pollExecution!!.showResults) {
                _state.update { object0 ->
                    object0.copy(poll = null)
                }
            } else {
                _state.update { object0 ->
                    val executionID: String? = currentPoll?.pollExecution?.id
                    // Two null execution ids also count as the same execution.
                    val sameExecution: Boolean =
                        object0.poll?.pollExecution?.id == currentPoll?.pollExecution?.id
                    // Priority for answers is the cached submit result for this stream and
                    // execution, then the answers already in state if the execution is unchanged,
                    // then the incoming poll's own answers.
                    val storedAnswers: List<String>? =
                        executionID?.let { userAnswersByPoll[getPollId(it)] }
                            ?: if (sameExecution) (object0.poll?.userAnswers ?: currentPoll?.userAnswers)
                            else currentPoll?.userAnswers
                    val blockedAnswers: List<String>? =
                        if (sameExecution) (object0.poll?.blockedUserAnswers ?: currentPoll?.blockedUserAnswers)
                        else currentPoll?.blockedUserAnswers

                    val updatedPoll =
                        currentPoll?.let { poll ->
                            val pollWithAnswers: Poll =
                                poll.copy(
                                    userAnswers        = storedAnswers ?: emptyList(),
                                    blockedUserAnswers = blockedAnswers ?: emptyList()
                                )

                            addCountdownBuffer(pollWithAnswers)
                        }

                    // Showing a poll always resets pollDismissed, even when the same execution is
                    // refreshed.
                    object0.copy(poll = updatedPoll, pollDismissed = false)
                }

                _pollAnsweredEvent.emit(isForced)
            }
        }
    }

    // Resolves targeting in three steps: the cache, then the event's local check, then the server.
    // Only a definite answer is cached, and every failure or unknown answer yields false.
    private suspend fun isPollTargeted(poll: Poll?): Boolean {
        if (poll == null) return false
        val execution: PollExecution = poll.pollExecution ?: return false
        val pollID: String = execution.id ?: return false

        val resolvedResult: TargetingResult =
            this.targetingByPoll[pollID]
                ?: this.eventState.prireRoEvent!!.isUserTargeted(execution.targets, execution.exceptions)

        return when (resolvedResult) {
            TargetingResult.Targeted -> {
                this.targetingByPoll[pollID] = resolvedResult
                true
            }

            TargetingResult.NotTargeted -> {
                this.targetingByPoll[pollID] = resolvedResult
                false
            }

            TargetingResult.Unknown -> {
                val result =
                    this.api.checkPollTargeting(
                        this.eventState.prireRoEvent!!,
                        execution.targets,
                        execution.exceptions
                    )

                when (result) {
                    is NetworkResult.Success -> {
                        runCatching {
                            // The response must be a map with a boolean "targeted". Anything else,
                            // including a parse exception caught by runCatching, falls through to
                            // false without caching.
                            val isTargeted = ((result.data as? Map<*, *>) ?: return@runCatching null)["targeted"] as? Boolean
                            if (isTargeted != null) {
                                this.targetingByPoll[pollID] =
                                    if (isTargeted) TargetingResult.Targeted
                                    else TargetingResult.NotTargeted
                                // This returns from isPollTargeted itself, because runCatching is
                                // inline.
                                return isTargeted
                            }
                            null
                        }
                        false
                    }

                    is NetworkResult.Error -> false

                    else -> false
                }
            }

            else -> false
        }
    }

    // Clears the poll only when one of the ids matches the current execution, and stops at the
    // first match.
    override fun onPollClosed(ids: List<String>) {
        ids.forEach { id ->
            if (id == _state.value.poll?.pollExecution?.id) {
                _state.update { object0 ->
                    object0.copy(poll = null)
                }
                return
            }
        }
    }

    override fun emitPlaybackReady(ready: Boolean) {
        this.scope.launch {
            _playbackReadyEvent.emit(ready)
        }
    }

    // Requires an event, because the non-null assertion throws when there is none. The result is
    // passed back unchanged.
    override suspend fun postQandA(questionText: String, askAnyway: Boolean): NetworkResult<Any?> {
        val event: PrireRoEvent = this.eventState.prireRoEvent!!
        return this.api.postQuestion(event, this.streamId, questionText, askAnyway)
    }

    // Answers are remembered per stream and poll execution.
    private fun getPollId(executionId: String): String {
        return "${this.streamId}:$executionId"
    }

    // Returns null without calling the API when there is no event or no current poll execution. On
    // success, word-cloud answers are added to earlier ones while other types replace them, and
    // the answers are cached for setCurrentPoll. On failure, the state changes according to the
    // poll type and the error code.
    override suspend fun postSubmitPollAnswers(answers: List<String>): NetworkResult<Any?>? {
        val event: PrireRoEvent = eventState.prireRoEvent ?: return null
        val currentPoll: PollExecution = this._state.value.poll?.pollExecution ?: return null

        val result: NetworkResult<Any?> =
            api.postSubmitPollAnswers(event, streamId, currentPoll.id, answers)

        if (result is NetworkResult.Success) {
            _state.update { object0 ->
                val poll: Poll = object0.poll ?: Poll()
                val updatedAnswers: List<String> =
                    if (poll.pollExecution?.type == Type.WORD_CLOUD) {
                        poll.userAnswers.toMutableList().apply {
                            this.addAll(answers)
                        }
                    } else answers

                // An execution without an id is stored under the key ending in ":" with an empty
                // id.
                userAnswersByPoll[getPollId(poll.pollExecution?.id ?: "")] = updatedAnswers

                object0.copy(poll = poll.copy(userAnswers = updatedAnswers))
            }
        }
        if (result is NetworkResult.Error) {
            val exception = result.exception
            val httpCode = result.httpCode
            _state.update { object0 ->
                val poll: Poll = object0.poll ?: Poll()
                val isWordCloud: Boolean = poll.pollExecution?.type == Type.WORD_CLOUD

                // The error body is read from the exception message as JSON. Unparseable text
                // gives null instead of an exception.
                val errorBody: Map<String, Any?>? =
                    runCatching {
                        ObjectMapperFactory.getObjectMapper().readValue(
                            exception.message ?: "",
                            object : TypeReference<Map<String, Any?>>() {}
                        )
                    }.getOrNull()

                var errorCode: String? = errorBody?.get("error") as? String
                // The server error code is kept only for HTTP 400 on a word cloud.
                if (httpCode == null || httpCode.toInt() != 400 || !isWordCloud) {
                    errorCode = null
                }

                // A failed submit on any other poll type clears the user's answers.
                if (!isWordCloud) {
                    object0.copy(poll = (object0.poll ?: Poll()).copy(userAnswers = emptyList()))
                } else if ((errorCode ?: "") == "ANSWER_CONTAINS_BLOCKED_WORDS") {
                    val blocked: MutableList<String> = poll.blockedUserAnswers.toMutableList()
                    // Blocked answers are stored in lowercase and deduplicated, so submitting
                    // ["Cat"] while "cat" is already blocked still leaves a single "cat".
                    blocked.addAll(answers.map { it.lowercase(Locale.ROOT) })
                    object0.copy(poll = poll.copy(blockedUserAnswers = blocked.distinct()))
                } else {
                    object0
                }
            }
        }

        return result
    }

    // Toggles the user's upvote on a question in every list where it appears, updates the pending
    // vote changes, and starts a new submit job.
    override fun upvoteQandA(questionId: String): Any {
        // Read once before the update, so every list is moved in the same direction. A null id
        // list counts as not upvoted.
        val isAlreadyUpvoted = _state.value.upvotedQuestionsIds?.contains(questionId) ?: false

        this._state.update { object0 ->
            val updatedHighlighted =
                if (object0.highlightedQuestion?.id == questionId)
                    object0.highlightedQuestion?.let { question ->
                        question.copy(
                            upvotes =
                                Math.max(0, question.upvotes + if (isAlreadyUpvoted) -1 else 1)
                        )
                    }
                else object0.highlightedQuestion

            val updatedQuestions =
                object0.questions?.map { question ->
                    if (question.id == questionId)
                        question.copy(
                            upvotes =
                                Math.max(0, question.upvotes + if (isAlreadyUpvoted) -1 else 1)
                        )
                    else question
                }

            val updatedSorted =
                object0.questionsSortedByUpvotes?.map { question ->
                    if (question.id == questionId)
                        question.copy(
                            upvotes =
                                Math.max(0, question.upvotes + if (isAlreadyUpvoted) -1 else 1)
                        )
                    else question
                }

            // A null id list stays null, so the toggle is not recorded there.
            val updatedUpvotedIds =
                object0.upvotedQuestionsIds
                    ?.toMutableList()
                    ?.apply {
                        if (isAlreadyUpvoted) remove(questionId) else add(questionId)
                    }

            object0.copy(
                upvotedQuestionsIds      = updatedUpvotedIds,
                questions                = updatedQuestions,
                highlightedQuestion      = updatedHighlighted,
                questionsSortedByUpvotes = updatedSorted
            )
        }

        // Moves the id between the two pending lists, so the next batch sends only the latest
        // direction for each question toggled since the last submit.
        this.slideshowScripts =
            if (isAlreadyUpvoted) {
                val upvoted = slideshowScripts.upvotedIds.toMutableList().apply { remove(questionId) }
                val unvoted = slideshowScripts.unvotedIds.toMutableList().apply { add(questionId) }
                slideshowScripts.copy(upvoted, unvoted)
            } else {
                val unvoted = slideshowScripts.unvotedIds.toMutableList().apply { remove(questionId) }
                val upvoted = slideshowScripts.upvotedIds.toMutableList().apply { add(questionId) }
                slideshowScripts.copy(upvoted, unvoted)
            }

        // Only the most recently launched submit job is kept, and earlier ones are cancelled. A
        // submit that has already taken its batch still completes.
        this.pollJob?.cancel()

        this.pollJob =
            this.scope.launch {
                this@LiveStreamViewModel.upvoteNextPollJob()
            }
        return Unit
    }

    // Takes the pending batch and resets it before submitting, so votes made after this point go
    // into the next batch. NonCancellable keeps the request running even if a later upvote cancels
    // this job.
    private suspend fun upvoteNextPollJob() {
        val votes: VoteChanges = this.slideshowScripts
        this.slideshowScripts = VoteChanges()
        withContext(NonCancellable) {
            this@LiveStreamViewModel.api.submitQuestionVotes(this@LiveStreamViewModel.eventState.prireRoEvent!!, this@LiveStreamViewModel.streamId, votes.upvotedIds, votes.unvotedIds)
        }
    }

    // Used only when WebSockets-only is off: a positive countdown gets 20 more seconds, for
    // example 30 becomes 50. Null or zero durations are left as they are.
    private fun addCountdownBuffer(poll: Poll): Poll {
        if (!useWebSockets) {
            val execution: PollExecution? = poll.pollExecution
            val duration: Int? = execution?.countdownDuration

            if (duration != null && duration > 0) {
                return poll.copy(pollExecution = execution!!.copy(countdownDuration = duration + 20))
            }
        }
        return poll
    }

    // Keeps the newer results of the current poll execution when the incoming poll has fewer.
    private fun preparePollInstance(poll: Poll): Poll? {
        val currentPoll: Poll? = _state.value.poll
        val currentExecution: PollExecution? = currentPoll?.pollExecution
        if (poll.pollExecution == null && currentExecution != null) {
            return currentPoll
        }
        val execution: PollExecution? = poll.pollExecution
        if (execution != null && currentExecution != null && currentExecution.id == execution.id) {
            return when (execution.type) {
                Type.MULTIPLE_CHOICE ->
                    if (totalVotes(currentExecution) > totalVotes(execution))
                        poll.copy(pollExecution = execution.copy(results = currentExecution.results))
                    else poll

                Type.WORD_CLOUD ->
                    if (totalWords(currentExecution) > totalWords(execution))
                        poll.copy(pollExecution = execution.copy(wordCloudResults = currentExecution.wordCloudResults))
                    else poll
            }
        }
        return poll
    }

    companion object
}
