/*
 * Renders the live stream screen through the composer passed as view, using the view model
 * `format` for tracks, screen state, events and alerts, and the `uiState` holders for the flags
 * the screen changes itself. Each pass first derives flags such as hasTracks, isTrackEnabled and
 * isPortrait and builds the callbacks. It then lays out one box whose content depends on the
 * screen state: external session, live, idle or loading. After that, effects handle the oldest
 * queued event, keep the bottom sheet in step with isBottomSheetVisible, and show the oldest
 * alert. The event and alert queues are read from their heads, and each item is removed by id only
 * after it has been handled.
 */
package o

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default given to ca_2 is DefaultLiveStreamColors. The screen reads this value back through
 * the composer and takes gradientColors[0] from it as the box background.
 */
val LocalLiveStreamColors: bi<LiveStreamColors> = ca_2 { DefaultLiveStreamColors }

/**
 * The callbacks are only forwarded or called from the lambdas and effects below. `i` is a set of
 * bit flags: shifted and masked copies of it go into each child call, and the restart lambda calls
 * this function again with `i or 1` folded through its masks.
 */
fun LiveStreamScreen(
    format: LiveStreamViewModel,
    uiState: LiveStreamUiState,
    onLeave: () -> Unit,
    onStreamEnded: () -> Unit,
    onExternalSessionStarted: () -> Unit,
    onOpenUri: (Uri) -> Unit,
    onOpenUrl: (String) -> Unit,
    onStreamStarted: () -> Unit,
    onMenuClick: () -> Unit,
    isEmbedded: Boolean,
    view: collectInitialPrefetchPositions,
    i: Int
) {
    val composer = view.effectTypeIsVoIP(-1627816678)
    val colorScheme = d8.findIgnoreUnknownProperties(format.screenState, composer)
    val contentPadding = r8lambdaPl_wR9SwEbrhPJDfz8Tvqdy6hHw.findIgnoreUnknownProperties(composer)
    // The sheet always starts Hidden. After that, only the confirm lambda and the sheet effect
    // near the end change it.
    val state: ModalBottomSheetValue = ModalBottomSheetValue.Hidden
    // Only the LiveStreamLiveContent flag arithmetic uses this right-shifted copy.
    val shiftedChanged = i shr 3
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    // The confirm lambda is rebuilt when uiState changes, or when SubSequence returns the marker
    // from collectInitialPrefetchPositions. Otherwise the stored lambda is reused.
    var changed = composer.findIgnoreUnknownProperties(uiState)
    var rememberedValue = composer.SubSequence()
    if (changed || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // When the sheet moves to Hidden, for example after a swipe, this clears
        // isBottomSheetVisible so the flag matches the sheet. The lambda returns true for every
        // target value, so no sheet change is ever refused.
        rememberedValue = { state: ModalBottomSheetValue ->
            if (state == ModalBottomSheetValue.Hidden) {
                val value = false
                uiState.isBottomSheetVisible.findIgnoreUnknownProperties(value)
            }
            true
        }
        composer.ProtoBufTypeBuilder(rememberedValue)
    }
    composer.onScreenBlur()
    val modalBottomSheetState = getKeyInfoCount.BuiltInFictitiousFunctionClassFactory(
        state,
        null,
        rememberedValue as (ModalBottomSheetValue) -> Boolean,
        true,
        composer,
        2
    )
    // hasTracks needs a non-null, non-empty track list and a ready player. An empty list gives
    // false whatever the readiness, and one track with an unready player also gives false.
    val trackCollection = format.tracks.effectTypeIsVoIP() as Collection<*>?
    val hasTracks = trackCollection != null && !trackCollection.isEmpty() &&
        format.isPlayerReady.effectTypeIsVoIP() as Boolean
    uiState.hasTracks.findIgnoreUnknownProperties(hasTracks)
    val trackEnabled = uiState.isTrackEnabled.effectTypeIsVoIP() as Boolean
    // A stored true survives only while the player is ready. For example, isTrackEnabled true with
    // isPlayerReady false is written back as false. From then on it stays false until onBackPress
    // enables it again.
    var enabled = if (trackEnabled) format.isPlayerReady.effectTypeIsVoIP() as Boolean else false
    uiState.isTrackEnabled.findIgnoreUnknownProperties(enabled)
    val live_stream = colorScheme.effectTypeIsVoIP() as LiveStreamScreenState
    // In Loading the update flags are left alone. Idle and Live both carry poll and qna, so both
    // reset them the same way.
    if (live_stream != LiveStreamScreenState.Loading) {
        if (live_stream is LiveStreamScreenState.Idle) {
            resetUpdateFlags(uiState, live_stream.poll, live_stream.qna)
        } else if (live_stream is LiveStreamScreenState.Live) {
            resetUpdateFlags(uiState, live_stream.poll, live_stream.qna)
        }
    }
    // Only ORIENTATION_PORTRAIT gives true. Landscape and undefined orientations both store false
    // in isPortrait.
    val orientation = (composer.native_onBookmarkMouseUpEvent(q5.native_onBookmarkMouseUpEvent()) as Configuration).orientation
    enabled = orientation == Configuration.ORIENTATION_PORTRAIT
    uiState.isPortrait.findIgnoreUnknownProperties(enabled)

    // Triggers the start action once when the live stream has started
    val effectKey = colorScheme.effectTypeIsVoIP()
    // The effect body is rebuilt when the screen state holder, uiState or onStreamStarted changes.
    // It is launched with effectKey, the current screen value, as its key.
    composer.BuiltInFictitiousFunctionClassFactory(1618982084)
    val changedState = composer.findIgnoreUnknownProperties(colorScheme)
    val changedUiState = composer.findIgnoreUnknownProperties(uiState)
    val changedCallback = composer.findIgnoreUnknownProperties(onStreamStarted)
    rememberedValue = composer.SubSequence()
    if ((changedState or changedUiState or changedCallback) || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        val startEffect: suspend CoroutineScope.() -> Unit = {
            val live = colorScheme.effectTypeIsVoIP() as? LiveStreamScreenState.Live
            if (live != null) {
                // All four conditions must hold: started, not ended, not paused, and not yet
                // handled. startActionHandled is set before onStreamStarted is called, so a later
                // run with the same or a new Live value does not call it a second time.
                if (!live.isEnded && !live.isPaused && live.isStarted &&
                    !(uiState.startActionHandled.effectTypeIsVoIP() as Boolean)
                ) {
                    uiState.startActionHandled.findIgnoreUnknownProperties(true)
                    onStreamStarted()
                }
            }
        }
        rememberedValue = startEffect
        composer.ProtoBufTypeBuilder(rememberedValue)
    }
    composer.onScreenBlur()
    PropertySerializerMapMulti.native_onBookmarkMouseUpEvent(
        effectKey,
        rememberedValue as suspend CoroutineScope.() -> Unit,
        composer
    )

    // This lambda has no change keys, so it is built once and kept across passes. It writes the
    // requested mute value into uiState.isMuted.
    composer.BuiltInFictitiousFunctionClassFactory(-492369756)
    rememberedValue = composer.SubSequence()
    if (rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        rememberedValue = { mute: Boolean ->
            uiState.isMuted.findIgnoreUnknownProperties(mute)
        }
        composer.ProtoBufTypeBuilder(rememberedValue)
    }
    composer.onScreenBlur()
    val onMuteChange = rememberedValue as (Boolean) -> Unit
    // Orientation is requested on every pass, not only when full screen is toggled. Full screen
    // gives SCREEN_ORIENTATION_UNSPECIFIED, otherwise portrait is requested. This matches
    // applyScreenOrientation. A null activity skips the request.
    val currentActivity = composer.native_onBookmarkMouseUpEvent(q5.ProtoBufTypeBuilder()) as? Activity
    if (currentActivity != null) {
        changed = uiState.isFullScreen.effectTypeIsVoIP() as Boolean
        val requested = if (changed) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        currentActivity.setRequestedOrientation(requested)
    }
    // This lambda flips isFullScreen and at once re-applies orientation with the new value,
    // without waiting for the next pass.
    val onClickFullScreen: () -> Unit = {
        var fullScreen = uiState.isFullScreen.effectTypeIsVoIP() as Boolean
        fullScreen = !fullScreen
        val z2 = fullScreen
        uiState.isFullScreen.findIgnoreUnknownProperties(z2)
        applyScreenOrientation(currentActivity, uiState)
    }
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    changed = composer.findIgnoreUnknownProperties(uiState)
    rememberedValue = composer.SubSequence()
    if (changed || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // The player is paused through the shared PlayerManager controller before isPlayerStopped
        // is set. It is rebuilt only when uiState changes.
        val stopPlayer: () -> Unit = {
            PlayerManager.getController().setPlaying(false)
            uiState.isPlayerStopped.findIgnoreUnknownProperties(true)
        }
        rememberedValue = stopPlayer
        composer.ProtoBufTypeBuilder(rememberedValue)
    }
    composer.onScreenBlur()
    val onStopPlayer = rememberedValue as () -> Unit
    // There are three cases. With exactly one track that is enabled, track type 3 is cleared from
    // the player and the track is marked disabled. With exactly one track that is disabled, the
    // first track is selected and the track is marked enabled. With a null list, zero tracks or
    // two or more tracks, the bottom sheet is opened instead.
    val onBackPress: () -> Unit = {
        val tracks = format.tracks.effectTypeIsVoIP() as List<Track>?
        if (tracks != null && tracks.size == 1 && uiState.isTrackEnabled.effectTypeIsVoIP() as Boolean) {
            val player = PlayerManager.getController().player
            // Track type 3 is cleared from the player's selection parameters
            player.findIgnoreUnknownProperties(
                player.J().newForSerialization().BuiltInFictitiousFunctionClassFactory(3).native_onBookmarkMouseUpEvent()
            )
            uiState.isTrackEnabled.findIgnoreUnknownProperties(false)
        } else {
            val singleTracks = format.tracks.effectTypeIsVoIP() as List<Track>?
            if (singleTracks != null && singleTracks.size == 1 &&
                !(uiState.isTrackEnabled.effectTypeIsVoIP() as Boolean)
            ) {
                val selectable = format.tracks.effectTypeIsVoIP() as List<Track>?
                if (selectable != null) {
                    val track = selectable.firstOrNull()
                    if (track != null) {
                        PlayerManager.getController().selectTrack(track)
                    }
                }
                uiState.isTrackEnabled.findIgnoreUnknownProperties(true)
            } else {
                uiState.isBottomSheetVisible.findIgnoreUnknownProperties(true)
            }
        }
    }
    // Launches format.submitReport in the coroutine scope that ProxyReceiver.effectTypeIsVoIP
    // returns for `format`. The lambda returns without waiting for the report.
    val onCloseStatsForNerds: (String, Boolean) -> Unit = { reportId: String, isSpeaker: Boolean ->
        ProxyReceiver.effectTypeIsVoIP(format).launch { format.submitReport(reportId, isSpeaker) }
    }
    // The multi-word hint is shown once for each stretch of input that contains a space. Typing
    // "a" leaves the flag false. "a b" appends the tooltip alert and sets the flag. "a bc" adds
    // nothing. Going back to "ab" resets the flag, so the next space shows the hint again.
    val addAnswer: (String) -> Unit = { answer: String ->
        val regex = " "
        if (answer.contains(regex) && !format.isMultipleWordHintShown) {
            format.isMultipleWordHintShown = true
            format.alerts.findIgnoreUnknownProperties(
                (format.alerts.effectTypeIsVoIP() as List<Alert>) +
                    Alert(format.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip"))
            )
        } else if (!answer.contains(regex)) {
            format.isMultipleWordHintShown = false
        }
    }
    val enter: (String) -> Unit = { answer: String ->
        val poll: Poll? = when (val value = format.screenState.value) {
            is LiveStreamScreenState.Idle -> value.poll
            is LiveStreamScreenState.Live -> value.poll
            LiveStreamScreenState.Loading -> null
        }
        if (poll != null) {
            val submittedAnswers = poll.submittedAnswers
            val answerText: String = answer.trim()
            // The trimmed text is checked against submitted answers only, so an answer that is
            // still pending can be sent again.
            if (submittedAnswers.contains(answerText)) {
                format.alerts.findIgnoreUnknownProperties(
                    (format.alerts.effectTypeIsVoIP() as List<Alert>) +
                        Alert(format.translator.translate("live-stream.polling.alert.already_submitted_answer"))
                )
            } else {
                val answers = listOf(answerText)
                // The message counts the answer being sent. With maxAnswers 3, one submitted and
                // none pending, 1+0+1 < 3 gives you_can_submit_more. With two submitted, 2+0+1 < 3
                // is false and gives thank_you_for_answer.
                val message = if (poll.submittedAnswers.size + poll.pendingAnswers.size + 1 < poll.maxAnswers) {
                    format.translator.translate("live-stream.polling.alert.you_can_submit_more")
                } else {
                    format.translator.translate("live-stream.polling.alert.thank_you_for_answer")
                }
                format.submitPollAnswers(answers, Alert(message), true)
            }
        }
    }
    // Queued messages are sent as a mutable copy, and only while no send is in progress and the
    // queue is non-empty. The queue is cleared later by the SendingFailed or SendingCleared
    // events.
    val finish: () -> Unit = {
        val tracks = uiState.queuedMessages
        if (!(uiState.isSending.effectTypeIsVoIP() as Boolean) && tracks.isNotEmpty()) {
            LiveStreamViewModel.sendQueuedMessages(format, tracks.toMutableList())
        }
    }
    val questionKey = colorScheme.effectTypeIsVoIP()
    composer.BuiltInFictitiousFunctionClassFactory(511388516)
    val changedFormat = composer.findIgnoreUnknownProperties(format)
    val changedKey = composer.findIgnoreUnknownProperties(questionKey)
    rememberedValue = composer.SubSequence()
    if ((changedKey or changedFormat) || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        val live = colorScheme.effectTypeIsVoIP() as? LiveStreamScreenState.Live
        // Questions can only be submitted while they are open
        rememberedValue = if (live != null && !live.isQuestionsClosed ||
            colorScheme.effectTypeIsVoIP() is LiveStreamScreenState.Idle
        ) {
            val submitQuestion: (String) -> Unit = { question: String ->
                ProxyReceiver.effectTypeIsVoIP(format).launch { format.submitQuestion(question) }
            }
            submitQuestion
        } else {
            null
        }
        composer.ProtoBufTypeBuilder(rememberedValue)
    }
    composer.onScreenBlur()
    // This is null while a Live stream has questions closed, and also in Loading. Every content
    // branch receives the same value, which may be null.
    val onSubmitQuestion = rememberedValue as ((String) -> Unit)?
    val onUpvoteQuestion: (String) -> Unit = { questionId: String ->
        ProxyReceiver.effectTypeIsVoIP(format).launch { format.upvoteQuestion(questionId) }
    }

    // Full-size box with the first gradient color as background
    val modifier = rawValueNode.effectTypeIsVoIP(
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent),
        (composer.native_onBookmarkMouseUpEvent(LocalLiveStreamColors) as LiveStreamColors).gradientColors[0].ProtoBufTypeBuilder,
        j2.findIgnoreUnknownProperties()
    )
    composer.BuiltInFictitiousFunctionClassFactory(733328855)
    val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, composer)
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val direction = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val setter = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val skippableUpdate = lp.ProtoBufTypeBuilder(modifier)
    // Any other applier type stops composition with IllegalStateException before a node is
    // started.
    if (composer.updateHead() !is getTaskContext) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    // isLayoutRequested decides between handing nodeFactory to the composer and calling A.
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(nodeFactory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    // These four cd calls pass measurePolicy, density, layout direction and setter to the
    // composer, each paired with its own o6 member.
    cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, direction, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, setter, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    skippableUpdate.invoke(bp(composer), composer, 0)
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)
    // Live with an active external session shows the external content, and Live otherwise shows
    // the live content with the track list. Idle shows the idle content, and Loading shows the
    // loading view. Each branch opens a group with its own key and closes it with onScreenBlur.
    val currentScreen = colorScheme.effectTypeIsVoIP() as LiveStreamScreenState
    if (currentScreen is LiveStreamScreenState.Live) {
        composer.BuiltInFictitiousFunctionClassFactory(-4963045)
        if (uiState.isExternalSessionActive.effectTypeIsVoIP() as Boolean) {
            composer.BuiltInFictitiousFunctionClassFactory(-4962995)
            // The flags come from `i`. With i = 0, ((0 shl 3) and 0x380) or 0xc00c46 passes
            // 0xc00c46.
            LiveStreamExternalSessionContent(
                onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent),
                currentScreen,
                uiState,
                onMuteChange,
                onClickFullScreen,
                onBackPress,
                onStopPlayer,
                null,
                onSubmitQuestion,
                composer,
                ((i shl 3) and 0x380) or 0xc00c46
            )
            composer.onScreenBlur()
        } else {
            composer.BuiltInFictitiousFunctionClassFactory(-4962355)
            val trackList = format.tracks.effectTypeIsVoIP() as List<Track>?
            val i2 = i shl 3
            // With i = 0 both i2 and shiftedChanged are 0. The first flag argument becomes
            // (r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ.findIgnoreUnknownProperties shl 9) or
            // 0x30000048, and the second and third become 0.
            LiveStreamLiveContent(
                currentScreen,
                trackList,
                uiState,
                modalBottomSheetState,
                contentPadding,
                onLeave,
                onCloseStatsForNerds,
                addAnswer,
                enter,
                onMuteChange,
                onClickFullScreen,
                onBackPress,
                onStopPlayer,
                finish,
                onOpenUri,
                onOpenUrl,
                onUpvoteQuestion,
                onSubmitQuestion,
                onStreamStarted,
                onMenuClick,
                isEmbedded,
                composer,
                (r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ.findIgnoreUnknownProperties shl 9) or
                    ((i2 and 0x380) or 0x30000048) or ((i shl 9) and 0x70000),
                (0xe000000 and i2) or ((shiftedChanged and 0x70000) or (0xe000 and shiftedChanged)) or
                    (i2 and 0x70000000),
                (i shr 27) and 0xe
            )
            composer.onScreenBlur()
        }
        composer.onScreenBlur()
    } else if (currentScreen is LiveStreamScreenState.Idle) {
        composer.BuiltInFictitiousFunctionClassFactory(-4960976)
        // With i = 0 the flags are 8 and 0. Bits of `i` go through at 0x70 and 0x1c00, and shifted
        // bits of `i` at 0x1c00000 and 0xe000000.
        val i2 = i shl 6
        LiveStreamIdleContent(
            currentScreen,
            uiState,
            contentPadding,
            onStreamEnded,
            onCloseStatsForNerds,
            addAnswer,
            enter,
            onOpenUri,
            onOpenUrl,
            onUpvoteQuestion,
            onSubmitQuestion,
            finish,
            onMenuClick,
            composer,
            (i2 and 0xe000000) or ((i and 0x70) or 8 or (i and 0x1c00) or (0x1c00000 and i2)),
            (i shr 18) and 0x380
        )
        composer.onScreenBlur()
    } else {
        composer.BuiltInFictitiousFunctionClassFactory(-4960309)
        LiveStreamLoading(composer, 0)
        composer.onScreenBlur()
    }
    // These closing calls end the groups and the box node opened above. Their number has to match
    // the opening calls, or later groups become unbalanced.
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()

    // Handles the oldest pending event and then removes it from the queue
    val eventsState = d8.findIgnoreUnknownProperties(format.events, composer)
    // Only the head of the list is handled on a pass. The effect is keyed on the whole list, so
    // removing the head starts a fresh run for the next event.
    val event = (eventsState.effectTypeIsVoIP() as List<LiveStreamEvent>).firstOrNull()
    composer.BuiltInFictitiousFunctionClassFactory(1774172970)
    if (event != null) {
        val handleEvent: suspend CoroutineScope.() -> Unit = {
            when (event) {
                is ExternalSessionStarted -> {
                    // The external-session flag is kept both on the shared controller and in
                    // uiState. The controller copy is what StreamEnded reads.
                    PlayerManager.getController().isExternalSessionActive = true
                    uiState.isExternalSessionActive.findIgnoreUnknownProperties(true)
                    onExternalSessionStarted()
                }
                is ExternalSessionEnded -> {
                    PlayerManager.getController().isExternalSessionActive = false
                    uiState.isExternalSessionActive.findIgnoreUnknownProperties(false)
                }
                is StreamEnded -> {
                    // The flag is read before release and before the current stream is cleared.
                    // With an external session the screen is left through onStreamEnded, otherwise
                    // isStreamEnded is set and the screen stays.
                    val wasExternalSession = PlayerManager.getController().isExternalSessionActive
                    val controller = PlayerManager.getController()
                    controller.currentStream = null
                    controller.currentStreamId = null
                    controller.release()
                    if (wasExternalSession) {
                        onStreamEnded()
                    } else {
                        uiState.isStreamEnded.findIgnoreUnknownProperties(true)
                    }
                }
                is QuestionsUpdated -> uiState.hasQuestionUpdate.findIgnoreUnknownProperties(true)
                is PollUpdated -> uiState.hasPollUpdate.findIgnoreUnknownProperties(true)
                is SendingStarted -> uiState.isSending.findIgnoreUnknownProperties(true)
                is SendingFailed -> {
                    // A failed send drops the queued messages and ends the sending state.
                    // SendingCleared also clears the draft, but it leaves isSending unchanged.
                    uiState.queuedMessages.clear()
                    uiState.isSending.findIgnoreUnknownProperties(false)
                }
                is SendingCleared -> {
                    uiState.queuedMessages.clear()
                    uiState.draftMessage.findIgnoreUnknownProperties("")
                }
                else -> {}
            }
            val eventId = event.id
            format.mutableEvents.update { list -> list.filter { it.id != eventId } }
        }
        PropertySerializerMapMulti.native_onBookmarkMouseUpEvent(
            eventsState.effectTypeIsVoIP() as List<LiveStreamEvent>,
            handleEvent,
            composer
        )
    }
    composer.onScreenBlur()

    // Keeps the bottom sheet in sync with its visibility flag
    val sheetEffect: suspend CoroutineScope.() -> Unit = {
        if (uiState.isBottomSheetVisible.effectTypeIsVoIP() as Boolean) {
            modalBottomSheetState.BuiltInFictitiousFunctionClassFactory()
        } else {
            r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ.ProtoBufTypeBuilder(modalBottomSheetState, ModalBottomSheetValue.Hidden)
        }
    }
    PropertySerializerMapMulti.native_onBookmarkMouseUpEvent(
        uiState.isBottomSheetVisible.effectTypeIsVoIP() as Boolean,
        sheetEffect,
        composer
    )

    // Shows the first alert as a snackbar and then drops it
    val requester = composer.native_onBookmarkMouseUpEvent(LocalTextFormatter) as TextFormatter
    val alert = (format.alerts.effectTypeIsVoIP() as List<Alert>).firstOrNull()
    if (alert != null) {
        // The message is formatted, then shown as a Short snackbar through contentPadding. After
        // that the alert is removed by id. The list is read again at removal time, so alerts added
        // while the snackbar was showing are kept. Because the effect is keyed on the alert, the
        // next alert gets its own run.
        val showAlert: suspend CoroutineScope.() -> Unit = {
            contentPadding.effectTypeIsVoIP.ProtoBufTypeBuilder(
                requester.format(alert.message),
                null,
                SnackbarDuration.Short
            )
            val alertId = alert.id
            val remaining = (format.alerts.effectTypeIsVoIP() as List<Alert>).filter { it.id != alertId }
            format.alerts.findIgnoreUnknownProperties(remaining)
        }
        PropertySerializerMapMulti.native_onBookmarkMouseUpEvent(alert, showAlert, composer)
    }
    composer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: collectInitialPrefetchPositions, _: Int ->
        // Recomposes with the same arguments and the updated changed flags
        val changedFlags = i or 1
        // With i = 0, changedFlags is 1. lowBits is 0x12492492 and 1, which is 0, and highBits is
        // 0x24924924 and 1, which is also 0. The result is 1 and 0xc9249249, which gives 1.
        val lowBits = 0x12492492 and changedFlags
        val highBits = 0x24924924 and changedFlags
        LiveStreamScreen(
            format,
            uiState,
            onLeave,
            onStreamEnded,
            onExternalSessionStarted,
            onOpenUri,
            onOpenUrl,
            onStreamStarted,
            onMenuClick,
            isEmbedded,
            nextComposer,
            (changedFlags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        )
    }
}

/**
 * Update flags are only ever cleared here, never set. A null or empty poll id clears
 * hasPollUpdate, and a null or empty current question id clears hasQuestionUpdate. A non-empty id
 * leaves its flag as the events set it.
 */
private fun resetUpdateFlags(uiState: LiveStreamUiState, poll: Poll?, qna: QnaState?) {
    val pollId: CharSequence? = poll?.id
    if (pollId.isNullOrEmpty()) {
        uiState.hasPollUpdate.findIgnoreUnknownProperties(false)
    }
    val questionId: CharSequence? = qna?.currentQuestion?.id
    if (questionId.isNullOrEmpty()) {
        uiState.hasQuestionUpdate.findIgnoreUnknownProperties(false)
    }
}

/**
 * A null activity is ignored. Full screen gives UNSPECIFIED, which leaves rotation free, and
 * otherwise portrait is requested.
 */
fun applyScreenOrientation(activity: Activity?, uiState: LiveStreamUiState) {
    if (activity != null) {
        activity.setRequestedOrientation(
            if (uiState.isFullScreen.effectTypeIsVoIP() as Boolean) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        )
    }
}

/**
 * Builds three gradient colors, two text colors, two background colors, one accent and one
 * background from hc conversions. The second text color is the same value as the third gradient
 * color, and the first text color is the same hc.native_onBookmarkMouseUpEvent.setIconSize() value
 * as the background.
 */
private fun createDefaultColors(): LiveStreamColors {
    val color = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4283058762L and 0xffffffffL) shl 32))
    var color0 = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4290690750L and 0xffffffffL) shl 32))
    var color1 = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4294177779L and 0xffffffffL) shl 32))
    val colors = listOf(color, color0, color1)
    color0 = hc.BuiltInFictitiousFunctionClassFactory(hc.native_onBookmarkMouseUpEvent.setIconSize())
    color1 = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4294177779L and 0xffffffffL) shl 32))
    val textColors = listOf(color0, color1)
    color0 = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4281698299L and 0xffffffffL) shl 32))
    color1 = hc.BuiltInFictitiousFunctionClassFactory(hc.effectTypeIsVoIP((4281193065L and 0xffffffffL) shl 32))
    val backgroundColors = listOf(color0, color1)
    val accent = hc.effectTypeIsVoIP((4294659861L and 0xffffffffL) shl 32)
    val background = hc.native_onBookmarkMouseUpEvent.setIconSize()
    return LiveStreamColors(colors, textColors, backgroundColors, accent, background)
}

/**
 * This is computed once when the file's top-level values are initialized. LocalLiveStreamColors
 * uses it as its default.
 */
val DefaultLiveStreamColors: LiveStreamColors = createDefaultColors()
