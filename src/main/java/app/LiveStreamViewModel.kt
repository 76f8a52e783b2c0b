/*
 * Turns a repository's live-stream data into one screen state and a set of one-shot actions and
 * messages for a live-stream screen, and wires the shared player's caption and statistics
 * callbacks into it. The uiState pipeline combines the observed ids, the stream object and the ids
 * of answer-limited polls, builds a Streamless, Stream or Empty state, and logs each prompt view
 * once. Along the way it refreshes the Q&A and caption fields that the listeners and methods read
 * later. Question and poll calls go through the repository and report back by appending to
 * messages and pendingActions. onCleared detaches the player listeners and releases the
 * repository.
 */
package app

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ServiceLocator
import common.Logger
import common.ReflectionCache
import livestream.LiveStreamUiState
import o.AnalyticsManager
import o.EventTracker
import o.NetworkTypeProvider
import o.PlayerListener
import o.StreamState
import o.SubtitleTrack
import o.TemplateRenderer
import o.Translator
import kotlinx.coroutines.flow.map
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
/**
 * Only the saved state and the repository must be passed; every other dependency falls back to a
 * ServiceLocator or singleton default, and isPreview skips reading the saved state, setting the
 * stream id and registering player listeners.
 */
class LiveStreamViewModel(
    savedStateHandle: SavedStateHandle,
    private val streamLoader: LiveStreamRepository,
    private val sessionTypeProvider: SessionTypeProvider = ServiceLocator.sessionTypeProvider(),
    eventProvider: EventProvider = EventProvider(),
    val translator: Translator = ServiceLocator.getTranslator(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    val analyticsTracker: AnalyticsManager = AnalyticsManager.getInstance(),
    private val eventTracker: EventTracker = ServiceLocator.internalTracker(),
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper(),
    private val liveStreamSettings: LiveStreamSettings = LiveStreamSettings(),
    isPreview: Boolean = false
) : ViewModel() {

    /**
     * Set on each uiState emission from the stream's caption labels and read by
     * liveCaptionListener, so tracks reported before the first emission get no renaming.
     */
    var labelOverrides: Map<String, String>? = null
    /**
     * Refreshed on every uiState emission, together with qnaPrivateEnabled, before the state for
     * that emission is built.
     */
    var qnaModerationEnabled = false
    var selectedIndex = 0
    /**
     * Chooses the private variants of the posted-question message and the empty-questions text.
     */
    var qnaPrivateEnabled = false
    var isExpanded = false
    var lastUpdateTime = 0L

    /**
     * Poll execution ids whose answer limit was hit; passed to pollSection as limitedPollIds, so
     * adding an id here re-emits uiState.
     */
    private val navViewState = MutableStateFlow<List<String>>(emptyList())
    val liveStream: StateFlow<LiveStreamRepositoryObject> = streamLoader.observeLiveStream()
    /**
     * Appended to only through update with a copied list, because a StateFlow drops a value equal
     * to the current one and an in-place mutation would emit nothing.
     */
    val pendingActions = MutableStateFlow<List<LiveStreamAction>>(emptyList())
    val actions: StateFlow<List<LiveStreamAction>> = pendingActions.asStateFlow()
    val messages = MutableStateFlow(emptyList<UiMessage>())
    /**
     * Null rather than an empty list when no track is left to show after filtering.
     */
    val subtitleTracks = MutableStateFlow<List<SubtitleTrack>?>(null)
    val liveCaptionsEnabled = MutableStateFlow(false)

    /**
     * Ids observed for the event's appEIDPID; passed to the questions and engagement sections on
     * each emission.
     */
    private val ids = eventProvider.observeIds(eventProvider.event.appEIDPID)
    private val liveCaptionListener = object : PlayerListener {
        override fun onSubtitlesTracksInfoChanged(list: List<SubtitleTrack>) {
            super.onSubtitlesTracksInfoChanged(list)
            // Read on each callback, so the labels from the latest uiState emission apply.
            val labels = labelOverrides ?: emptyMap()
            subtitleTracks.value = (list
                .map {
                    val label = it.label ?: ""
                    // With overrides {"caption_en" to "English"}, a track labelled "caption_en"
                    // becomes "English" and is kept; without that entry it keeps "caption_en" and
                    // is dropped by the filter below.
                    val text = if (label.contains("caption_")) {
                        labels.getOrDefault(label, label)
                    } else if (it.label.isNullOrEmpty()) {
                        // A track with no label is named after its language through
                        // java.util.Locale, for example "de" shown as German in the device
                        // language; with no language either, its label stays null.
                        if (!it.language.isNullOrEmpty()) Locale(it.language!!).displayLanguage else it.label
                    } else {
                        it.label
                    }
                    SubtitleTrack(it.index, text, it.language, it.selected)
                }
                .filterNot { (it.label ?: "").contains("caption_") }
                .takeIf { it.isNotEmpty() }
            )
        }
    }
    private val sessionListener = object : PlayerListener {
        override fun sendStatistics(
            liveStreamId: String,
            scene: String,
            scenes: String,
            accessToken: String,
            host: String,
            devVideoPort: String,
            chunkLength: Int,
            initTimeout: Int,
            chunkTimeout: Int,
            startTime: Long,
            appVersion: String
        ) {
            // Player statistics are ignored until the repository has a stream, because its
            // analyticParams supply the document fields.
            val stream = liveStream.value.stream ?: return
            val documentType = stream.analyticParams?.get("document_type") as? String
            // A missing document_type stays null, while a missing document_id becomes an empty
            // string.
            val documentId = stream.analyticParams?.get("document_id") as? String ?: ""
            val networkType = NetworkTypeProvider.currentNetworkType()
            val source = LiveStreamEvent.PlayerEvent.Source(scenes, accessToken)
            val playerEvent = LiveStreamEvent.PlayerEvent(source, initTimeout, chunkTimeout, startTime)
            val networkInfo = LiveStreamEvent.NetworkInfo(networkType)
            val event = LiveStreamEvent(documentId, documentType, playerEvent, networkInfo, liveStreamId, chunkLength, host, devVideoPort, listOf(appVersion))
            val tracker = analyticsTracker
            // The event is sent only when AnalyticsManager.shouldTrack accepts it.
            if (AnalyticsManager.shouldTrack(event)) tracker.track(event)
        }
    }

    private var navDoc: WebViewNavDoc? = null
    /**
     * Assigned only outside preview, which is why setHighBitrate and onCleared check isInitialized
     * before using it.
     */
    private lateinit var liveStreamId: String

    /**
     * Property initializers and init blocks run in the order written, so both listeners already
     * exist here and the eventToken and uiState setup comes after.
     */
    init {
        if (!isPreview) {
            navDoc = savedStateHandle.get<Any>("nav_doc") as? WebViewNavDoc
            // The explicit id argument wins, then the nav doc's id, then an empty string.
            liveStreamId = savedStateHandle.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
                ?: navDoc?.liveStreamId ?: ""
            streamLoader.setLiveStreamId(liveStreamId)
            // Both listeners go onto the shared player and are removed again in onCleared.
            PlayerProvider.player().listeners.add(liveCaptionListener)
            PlayerProvider.player().listeners.add(sessionListener)
            FirebaseCrashlytics.getInstance().setCustomKey("liveStreamId", liveStreamId)
        }
    }

    /**
     * Set once by the next init block; stays empty when the event is not initialized.
     */
    private val eventToken: String

    init {
        var token = ""
        if (eventProvider.isEventInitialized()) {
            val nodeUrl = eventProvider.event.nodeUrl
            val eid = eventProvider.event.eid
            // the token comes from a method that is resolved and invoked reflectively, with the method cached by key
            try {
                val args = arrayOf<Any?>(nodeUrl, eid)
                // The resolved Method is cached under a fixed key, so resolution runs only on the
                // first use and later view models reuse it.
                var method = ReflectionCache.cache.get(578190016)
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        (TextUtils.indexOf("", "", 0, 0) + 36026).toChar(),
                        Process.getGidForName("") + 33,
                        Color.green(0) + 1889
                    ) as Class<*>).getMethod("native_onBookmarkMouseUpEvent", String::class.java, String::class.java)
                    ReflectionCache.cache.put(578190016, method)
                }
                // The method is static (null receiver) and takes the node URL and event id,
                // returning the token as a String.
                token = (method as Method).invoke(null, *args) as String
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        eventToken = token

        // Only true signals append an action; the collection runs in viewModelScope and stops when
        // the view model is cleared.
        streamLoader.primarySignals()
            .filter { it }
            .onEach { pendingActions.update { actions -> actions.toMutableList().apply { add(PrimarySignalAction) } } }
            .launchIn(viewModelScope)
        streamLoader.secondarySignals()
            .filter { it }
            .onEach { pendingActions.update { actions -> actions.toMutableList().apply { add(SecondarySignalAction) } } }
            .launchIn(viewModelScope)
    }

    /**
     * Started eagerly, so its side effects (actions, field updates, view tracking) run without any
     * collector; combine emits nothing until all three flows have emitted, and until then the
     * value stays Empty.
     */
    val uiState: StateFlow<LiveStreamUiState> = combine(
        ids,
        liveStream.runningReduce { previous, current -> onLiveStreamChanged(previous, current) },
        navViewState
    ) { idList, streamObject, limitedPollIds ->
        if (streamObject.hardRelease == true) {
            // Appended on every emission where hardRelease is true, not only on the first one.
            pendingActions.update { actions -> actions.toMutableList().apply { add(HardReleaseAction) } }
        }
        // These fields are written before the state is built, so emptyQuestionsText below already
        // sees this emission's qnaPrivateEnabled.
        qnaModerationEnabled = streamObject.stream?.qnaModerationEnabled == true
        qnaPrivateEnabled = streamObject.stream?.qnaPrivateEnabled == true
        labelOverrides = streamObject.stream?.liveCaptionsLabels
        liveCaptionsEnabled.value = streamObject.stream?.liveCaptionsEnabled == true
        val doc = navDoc
        val emptyText = emptyQuestionsText(eventProvider)
        val token = eventToken
        val featureEnabled = eventProvider.isFeatureEnabled()
        val isDark = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        val event = eventProvider.event
        val sessionType = sessionTypeProvider.sessionType()
        val optionEnabled = liveStreamSettings.isOptionEnabled()
        Logger.debug(streamObject.toString())
        val stream = streamObject.stream
        // Branches are tried in order: streamless, then pending, then third party that cannot play
        // natively, then a natively shown stream; a pending third-party stream therefore takes the
        // pending branch.
        val state: LiveStreamUiState = if (stream != null) {
            if (stream.isStreamless(sessionType)) {
                val id = stream.id
                val questions = LiveStreamUiMapper.questionsSection(streamObject, emptyText, token, idList)
                val engagement = LiveStreamUiMapper.engagementSection(streamObject, idList)
                val poll = LiveStreamUiMapper.pollSection(streamObject, limitedPollIds)
                val hasLoadedInitialState = streamObject.hasLoadedInitialState
                val appearance = LiveStreamUiMapper.appearanceSection(streamObject, isDark)
                val controls = LiveStreamUiMapper.controlsSection(streamObject, sessionType, optionEnabled)
                LiveStreamUiState.Streamless(id, doc, questions, engagement, poll, appearance, controls, featureEnabled, hasLoadedInitialState)
            } else if (LiveStream.State.PENDING == stream.state) {
                val streamId = streamObject.liveStreamId ?: ""
                val url = stream.url ?: ""
                val nativePlayable = PlayerManager.canPlayNatively(stream.url)
                val cookies = stream.cookies
                val streamState = stream.state
                val startTime = stream.startTime?.toLong() ?: 0L
                val appearance = LiveStreamUiMapper.appearanceSection(streamObject, isDark)
                val questions = LiveStreamUiMapper.questionsSection(streamObject, emptyText, token, idList)
                val engagement = LiveStreamUiMapper.engagementSection(streamObject, idList)
                val poll = LiveStreamUiMapper.pollSection(streamObject, limitedPollIds)
                val controls = LiveStreamUiMapper.controlsSection(streamObject, sessionType, optionEnabled)
                val hasLoadedInitialState = streamObject.hasLoadedInitialState
                val isLiveNow = streamObject.liveStreamId != null && stream.isPublished() && stream.isLive()
                val hls = LiveStreamUiMapper.hlsConfig(stream.configOverwrites?.hls)
                val qnaOnVodEnabled = stream.qnaOnVodEnabled
                val backgroundUrl = "${event.nodeUrl}${stream.backgroundImageUrl}"
                LiveStreamUiState.Stream(
                    streamId, url, nativePlayable, false, qnaOnVodEnabled, doc, streamState, false, startTime,
                    questions, engagement, poll, null, backgroundUrl, appearance, controls, cookies,
                    featureEnabled, hasLoadedInitialState, false, isLiveNow, hls, false
                )
            } else if (LiveStream.Provider.THIRD_PARTY == stream.provider && !PlayerManager.canPlayNatively(stream.url)) {
                val id = stream.id
                val url = stream.url ?: ""
                val cookies = stream.cookies
                val streamState = stream.state
                val finished = stream.state == LiveStream.State.FINISHED
                val startTime = stream.startTime?.toLong() ?: 0L
                val controls = LiveStreamUiMapper.controlsSection(streamObject, sessionType, optionEnabled)
                val appearance = LiveStreamUiMapper.appearanceSection(streamObject, isDark)
                val questions = LiveStreamUiMapper.questionsSection(streamObject, emptyText, token, idList)
                val engagement = LiveStreamUiMapper.engagementSection(streamObject, idList)
                val poll = LiveStreamUiMapper.pollSection(streamObject, limitedPollIds)
                val hasLoadedInitialState = streamObject.hasLoadedInitialState
                val isLiveNow = streamObject.liveStreamId != null && stream.isPublished() && stream.isLive()
                val hls = LiveStreamUiMapper.hlsConfig(stream.configOverwrites?.hls)
                val qnaOnVodEnabled = stream.qnaOnVodEnabled
                val backgroundUrl = "${event.nodeUrl}${stream.backgroundImageUrl}"
                LiveStreamUiState.Stream(
                    id, url, false, false, qnaOnVodEnabled, doc, streamState, finished, startTime,
                    questions, engagement, poll, null, backgroundUrl, appearance, controls, cookies,
                    featureEnabled, hasLoadedInitialState, true, isLiveNow, hls, false
                )
            } else {
                val streamId = streamObject.liveStreamId ?: ""
                val url = stream.url ?: ""
                val nativePlayable = PlayerManager.canPlayNatively(stream.url)
                val cookies = stream.cookies
                val streamState = stream.state
                // hardRelease null or true lets FINISHED count as finished; with hardRelease
                // false, a FINISHED stream is not shown as finished.
                val finished = stream.state == LiveStream.State.FINISHED && streamObject.hardRelease != false
                val startTime = stream.startTime?.toLong() ?: 0L
                val controls = LiveStreamUiMapper.controlsSection(streamObject, sessionType, optionEnabled)
                // Clapping needs the flag, a REMOTE session and one of three states, so a remote
                // PENDING stream never claps.
                val clappingEnabled = stream.clapping &&
                    stream.resolvedSessionType == LiveStream.SessionType.REMOTE &&
                    listOf(LiveStream.State.LIVE, LiveStream.State.PUBLISHED, LiveStream.State.FINISHED).contains(stream.state)
                val appearance = LiveStreamUiMapper.appearanceSection(streamObject, isDark)
                val questions = LiveStreamUiMapper.questionsSection(streamObject, emptyText, token, idList)
                val engagement = LiveStreamUiMapper.engagementSection(streamObject, idList)
                val poll = LiveStreamUiMapper.pollSection(streamObject, limitedPollIds)
                val hasLoadedInitialState = streamObject.hasLoadedInitialState
                val isLiveNow = streamObject.liveStreamId != null && stream.isPublished() && stream.isLive()
                val hls = LiveStreamUiMapper.hlsConfig(stream.configOverwrites?.hls)
                val receivedInitialId3Live = streamObject.receivedInitialId3Live
                val qnaOnVodEnabled = stream.qnaOnVodEnabled
                val slide = streamObject.slide
                val backgroundUrl = "${event.nodeUrl}${stream.backgroundImageUrl}"
                LiveStreamUiState.Stream(
                    streamId, url, nativePlayable, clappingEnabled, qnaOnVodEnabled, doc, streamState, finished, startTime,
                    questions, engagement, poll, slide, backgroundUrl, appearance, controls, cookies,
                    featureEnabled, hasLoadedInitialState, false, isLiveNow, hls, !receivedInitialId3Live
                )
            }
        } else {
            LiveStreamUiState.Empty
        }
        // Runs once per built state; trackView skips any view that is already logged.
        trackViews(state)
        state
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LiveStreamUiState.Empty
    )

    /**
     * Maps a question or poll id to the subtype last logged for it.
     */
    private val trackedViews = mutableMapOf<String, String>()

    /** Events for the screen, such as PictureInPictureExited; the screen removes those it handles. */
    val uiEvents = MutableStateFlow<List<Any>>(emptyList())

    private var inBackground = false

    /** How the current state's stream is shown: in the app's player or at a third party. */
    val streamState: StateFlow<StreamState> = uiState.map { state ->
        when {
            state !is LiveStreamUiState.Stream -> StreamState.None
            // Only Stream states reach here, so the third-party flag decides between the two
            // player kinds.
            state.isThirdParty -> StreamState.ThirdParty(state.url, state.isNativePlayable)
            else -> StreamState.Native(state.url)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, StreamState.None)

    /**
     * Read only by shouldEnterPip.
     */
    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    /** Picture-in-picture is wanted while the app's player plays a stream that has not finished. */
    fun shouldEnterPip(): Boolean =
        !inBackground && streamState.value is StreamState.Native &&
            (uiState.value as? LiveStreamUiState.Stream)?.isFinished == false

    /**
     * Suspends in the caller's scope; a private Q&A always gets the private confirmation, a public
     * one only when isModeratorSelected, and any other result kind adds no message.
     */
    suspend fun postQuestion(question: String, anonymous: Boolean, isModeratorSelected: Boolean = true) {
        val result = streamLoader.postQuestion(question, anonymous)
        if (result is NetworkResult.Success) {
            result.data
            if (qnaPrivateEnabled) {
                messages.value = (
                    messages.value + UiMessage(translator.translate("qna.private_input_posted"))
                )
            } else if (isModeratorSelected) {
                messages.value = (
                    messages.value + UiMessage(translator.translate("qna.input.posted"))
                )
            }
        }
        if (result is NetworkResult.Error) {
            result.exception
            result.httpCode
            messages.value = (
                messages.value + UiMessage(translator.translate("qna.input.error"))
            )
        }
    }

    fun answerPoll(answers: List<String>, errorMessage: UiMessage? = null, moveToPoll: Boolean = false) {
        // Answers are refused silently while the stream is PUBLISHED.
        if ((uiState.value as? LiveStreamUiState.Stream)?.state == LiveStream.State.PUBLISHED) return
        // Submitting is announced before the request; a null result leaves it without a matching
        // submitted action.
        pendingActions.update { actions -> actions.toMutableList().apply { add(PollAnswerSubmittingAction) } }
        viewModelScope.launch {
            val result = streamLoader.answerPoll(answers)
            if (result != null) {
                if (result is NetworkResult.Success) {
                    result.data
                    pendingActions.update { actions -> actions.toMutableList().apply { add(PollAnswerSubmittedAction) } }
                    if (errorMessage != null) {
                        messages.value = (messages.value + errorMessage)
                    }
                }
                if (result is NetworkResult.Error) {
                    val exception = result.exception
                    val httpCode = result.httpCode
                    // The error body is expected in the exception message as a JSON object; any
                    // parse failure or non-string "error" gives null.
                    val errorText = runCatching {
                        ObjectMapperFactory.getObjectMapper().readValue(
                            exception.message ?: "",
                            object : TypeReference<Map<String, Any?>>() {}
                        )
                    }.getOrNull()?.get("error") as? String
                    // The server error code counts only for HTTP 400 with moveToPoll; a 400 with
                    // {"error":"ANSWER_LIMIT_EXCEEDED"} and moveToPoll false falls through to the
                    // generic polling error.
                    val isGoingToPoll = httpCode?.toInt() == 400 && moveToPoll
                    val error = if (isGoingToPoll) errorText else null
                    pendingActions.update { actions -> actions.toMutableList().apply { add(PollAnswerSubmittedAction) } }
                    messages.value = (messages.value + when (error ?: "") {
                        "ANSWER_LIMIT_EXCEEDED" -> {
                            val message = UiMessage("live-stream.polling.alert.you_cannot_submit_more")
                            // Going through a set keeps each poll id once; with no current poll
                            // execution, an empty id is added.
                            navViewState.update { limitedIds ->
                                limitedIds.toMutableSet()
                                    .apply { add(liveStream.value.poll?.pollExecution?.id ?: "") }
                                    .toList()
                            }
                            message
                        }
                        "ANSWER_CONTAINS_BLOCKED_WORDS" -> UiMessage("live-stream.polling.alert.blockedWords")
                        else -> UiMessage("live-stream.polling.error")
                    })
                }
            }
        }
    }

    /**
     * Does nothing in preview, where no stream id was set.
     */
    fun setHighBitrate(useHighBitrate: Boolean) {
        if (::liveStreamId.isInitialized) liveStreamId.let {
            if (useHighBitrate) BitrateController.enableHighBitrate(it)
            else BitrateController.disableHighBitrate(it)
        }
    }

    /**
     * Clears the crash keys, detaches both player listeners and turns off high bitrate for the
     * stream before clearing the repository.
     */
    override fun onCleared() {
        super.onCleared()
        FirebaseCrashlytics.getInstance().setCustomKey("liveStreamId", "null")
        FirebaseCrashlytics.getInstance().setCustomKey("session", "null")
        PlayerProvider.player().listeners.remove(liveCaptionListener)
        PlayerProvider.player().listeners.remove(sessionListener)
        if (::liveStreamId.isInitialized) BitrateController.disableHighBitrate(liveStreamId)
        streamLoader.clear()
    }

    /**
     * True only when the current state is a moderated Stream and the repository's stream is not
     * streamless for this session type; a true result also appends ModeratedStreamAction.
     */
    fun handleModeratedStream(): Boolean {
        val isModeratedStream = (uiState.value as? LiveStreamUiState.Stream)?.isModerated ?: false
        val isOnline = liveStream.value.stream?.run { !isStreamless(sessionTypeProvider.sessionType()) } ?: false
        return (isOnline && isModeratedStream).also {
            if (it) pendingActions.update { actions -> actions.toMutableList().apply { add(ModeratedStreamAction) } }
        }
    }

    /**
     * Logs a prompt view only when its subtype changes: a poll seen twice as "poll-execution" logs
     * once, switching to "poll-execution-result" logs again, and switching back logs once more.
     */
    private fun trackView(promptType: String, promptSubtype: String) {
        if (trackedViews[promptType] == promptSubtype) return
        trackedViews[promptType] = promptSubtype
        eventTracker.track(PrireRoAnalyticsEvent("view", promptType, promptSubtype))
    }

    /**
     * The event's user is converted through Jackson into a map of template values for the
     * translated text; without an event, the template gets no values.
     */
    private fun emptyQuestionsText(eventProvider: EventProvider): String {
        val values: Map<String, Any?> = if (eventProvider.isEventInitialized()) {
            ObjectMapperFactory.getObjectMapper().convertValue(
                eventProvider.event.user,
                object : TypeReference<Map<String, Any?>>() {}
            )
        } else {
            emptyMap()
        }
        // Depends on qnaPrivateEnabled having been set for the current emission.
        val key = if (qnaPrivateEnabled) "qna.private_empty" else "qna.empty"
        return TemplateRenderer.render(translator.translate(key), values)
    }

    private fun trackViews(state: LiveStreamUiState) {
        val question = when (state) {
            is LiveStreamUiState.Streamless -> state.questions?.highlightedQuestion
            is LiveStreamUiState.Stream -> state.questions?.highlightedQuestion
            else -> null
        }
        val poll = when (state) {
            is LiveStreamUiState.Streamless -> state.poll
            is LiveStreamUiState.Stream -> state.poll
            else -> null
        }
        if (question != null) {
            trackView(question.id, "live_qna_question")
        }
        if (poll != null) {
            val subtype = if (poll.showsResults) "poll-execution-result" else "poll-execution"
            // A poll without an id is logged under "unknown", so all such polls share one dedup
            // entry.
            trackView(poll.id ?: "unknown", subtype)
        }
    }

    // announces a new poll execution whenever its id changes between two emissions
    private fun onLiveStreamChanged(
        previous: LiveStreamRepositoryObject,
        current: LiveStreamRepositoryObject
    ): LiveStreamRepositoryObject {
        // runningReduce passes the first value through without calling this, so a poll already
        // present on the first emission is not announced.
        if (current.poll?.pollExecution?.id != null &&
            current.poll.pollExecution.id != previous.poll?.pollExecution?.id
        ) {
            pendingActions.update { actions -> actions.toMutableList().apply { add(NewPollExecutionAction) } }
        }
        return current
    }

    companion object

    /**
     * Builds the view model with a new LiveStreamRepositoryImpl and default dependencies; the
     * unchecked cast assumes modelClass is LiveStreamViewModel.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val repository: LiveStreamRepository = LiveStreamRepositoryImpl()
            return LiveStreamViewModel(handle, repository) as T
        }
    }
}
