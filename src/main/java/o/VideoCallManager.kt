/*
 * Turns one OpenTok call's session callbacks into observable state for the call screen. The
 * session listener fills the stream map, the subscriber list and map, and, once
 * SubscriberInfoLoader has run, the participant list; publisherFlow and subscriberInfo combine
 * into participants with this device first. Publishing waits a second after connecting and is
 * skipped when more than 50 participants are listed. The companion's accessors hand the private
 * maps and flows to helpers such as CallSessionTeardown and SubscriberInfoLoader, and launched
 * work runs in scope on dispatcher, Main by default.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.OpentokError
import com.prirero.android.appscripts.AppScriptsExecutor
import common.AppContextHolder
import common.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The OpenTok call the user is in: its session, this device's publisher, the subscribers to the
 * others' streams and the participants they make up. CallSessionTeardown ends it.
 */
open class VideoCallManager(
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /** Told when this device's camera is turned on or off. */
    fun interface Listener {
        fun onVideoChanged(enabled: Boolean)
    }

    /** What the call tells its screen besides the streams. */
    sealed class CallEvent
    object CallEnded : CallEvent()
    object ConnectionRequested : CallEvent()
    object StreamsCleared : CallEvent()

    /**
     * Read by disconnect and currentSession; clearCallState sets it back to null.
     */
    var session: Session? = null
    var conversationId: String? = null
    var sessionId: String? = null
    var embeddedUrlEnabled = false
    var embeddedUrl: String? = null

    /**
     * Read-only views of embeddedUrlEnabled and embeddedUrl.
     */
    val hasEmbed: Boolean get() = embeddedUrlEnabled
    val embedUrl: String? get() = embeddedUrl

    val listeners = mutableListOf<Listener>()

    /** Ids of the participants speaking now. */
    val activeIds = mutableSetOf<String>()

    /**
     * Read only when the publisher is built, so a later change does not reach a publisher that
     * already exists.
     */
    private var audioSelected = true

    private val events = MutableSharedFlow<CallEvent>()
    private val streams = mutableMapOf<String, Stream>()
    /**
     * Maps each subscriber to its (id, name) pair. A dropped stream replaces the map with a copy
     * that lacks its subscriber, so the StateFlow sees a new value.
     */
    private val subscriberInfo = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    /**
     * Copy of subscriberInfo's values without this device; onConnected counts it for the size
     * limit.
     */
    private val participantList = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    /**
     * Set on connect and cleared on disconnect.
     */
    private val activeSession = MutableStateFlow<Session?>(null)

    /**
     * publisherFlow is writable from outside, and publisher is its read-only view.
     */
    val publisherFlow = MutableStateFlow<Publisher?>(null)
    val publisher: StateFlow<Publisher?> get() = publisherFlow

    val _subscribers = MutableStateFlow<List<Subscriber>>(emptyList())
    val subscribersFlow: StateFlow<List<Subscriber>> get() = _subscribers

    /** Subscribers by kit, for the audio and video state listeners. */
    val subscribers = mutableMapOf<com.opentok.android.SubscriberKit, Subscriber>()

    /** This device's participant first, then one per subscriber: (id, name). */
    val participants = publisherFlow.combine(subscriberInfo) { publisher, info ->
        val self = listOfNotNull(publisher?.let { selfId() to it.name })
        // Example: no publisher yet and two subscribers give two pairs; once published, this
        // device's pair comes first, making three.
        self + info.values
    }

    fun setAudioSelected(selected: Boolean) {
        audioSelected = selected
    }

    /**
     * callFull
     */
    private val callFull = app.LiveEvent<Unit>()

    /** Emits when the call has no room for the user. */
    val sessionLiveData: androidx.lifecycle.LiveData<Unit> get() = callFull

    /**
     * Publishes this device once connected, unless the call is full, and subscribes to every stream
     * the session receives.
     */
    val sessionListener = object : Session.SessionListener {
        override fun onConnected(session: Session) {
            activeSession.value = session
            // The safe calls skip this step when the repository has no instance or no session.
            common.VideoCallRepository.getInstance()?.session?.isConnected = true
            scope.launch(dispatcher) {
                // The participants already in the call are counted after a one-second pause, once
                // their streams have arrived; with more than 50 nothing is published.
                delay(1000)
                // Example: 51 listed participants emit on callFull and publish nothing; 50 go on
                // to publish.
                if (participantList.value.size > 50) {
                    callFull.value = Unit
                    return@launch
                }
                val publisher = Publisher.Builder(AppContextHolder.appContext)
                    .name(selfName())
                    .resolution(Publisher.CameraCaptureResolution.MEDIUM)
                    .build()
                publisher.publishAudio = audioSelected
                session.publish(publisher)
                // Stored after publishing, which adds this device's pair to participants.
                publisherFlow.value = publisher
            }
        }

        override fun onDisconnected(session: Session) {
            activeSession.value = null
        }

        override fun onStreamReceived(session: Session, stream: Stream) {
            streams[stream.streamId] = stream
            val subscriber = Subscriber.Builder(AppContextHolder.appContext, stream).build()
            session.subscribe(subscriber)
            // Keyed by the subscriber itself as its kit, so the audio and video listeners can find
            // it.
            subscribers[subscriber] = subscriber
            _subscribers.update { it + subscriber }
            scope.launch(dispatcher) {
                // The loader finishes first, so the copied participant list includes this
                // subscriber's loaded pair.
                SubscriberInfoLoader.load(this@VideoCallManager, subscriber)
                participantList.value = subscriberInfo.value.values.toList()
            }
        }

        override fun onStreamDropped(session: Session, stream: Stream) {
            streams.remove(stream.streamId)
            // The stream has already left the map even when no subscriber matches it.
            val subscriber = _subscribers.value.firstOrNull { it.stream == stream } ?: return
            session.unsubscribe(subscriber)
            subscribers.remove(subscriber)
            // The subscriber leaves subscriberInfo before participantList is recomputed from it,
            // so the list no longer counts it.
            subscriberInfo.update { (it - subscriber).toMutableMap() }
            _subscribers.update { it - subscriber }
            participantList.value = subscriberInfo.value.values.toList()
        }

        override fun onError(session: Session?, error: OpentokError) {
            // Errors are only logged; no call state changes.
            android.util.Log.d("VideoCallManager", "onError: $error")
        }
    }

    val eventsFlow: kotlinx.coroutines.flow.SharedFlow<CallEvent> get() = events

    /**
     * With no session the disconnect is skipped, and teardown still runs.
     */
    suspend fun disconnect() {
        session?.disconnect()
        teardown()
    }

    suspend fun teardown() = CallSessionTeardown.teardown(this)

    /**
     * Both self values are empty strings when there is no current event.
     */
    private fun selfId(): String =
        if (core.EventRepository.hasCurrentEvent()) core.EventRepository.currentEvent.userEmail else ""

    private fun selfName(): String =
        if (core.EventRepository.hasCurrentEvent()) core.EventRepository.currentEvent.representationName.toString() else ""

    companion object {
        fun eventFlow(manager: VideoCallManager) = manager.events
        fun resetSessionState(manager: VideoCallManager, session: Session?) {
            // Clears active speakers and listeners.
            manager.activeIds.clear()
            manager.listeners.clear()
        }
        fun currentSession(manager: VideoCallManager): Session? = manager.session
        fun streamMap(manager: VideoCallManager) = manager.streams
        fun subscriberMap(manager: VideoCallManager) = manager.subscribers
        fun subscriberInfoFlow(manager: VideoCallManager) = manager.subscriberInfo
        fun executor(manager: VideoCallManager): AppScriptsExecutor = manager.executor
        fun participantsFlow(manager: VideoCallManager) = manager.participantList
        fun conversationId(manager: VideoCallManager): String? = manager.conversationId
        fun setConversationId(manager: VideoCallManager, id: String?) {
            manager.conversationId = id
        }
        fun setStreamMap(manager: VideoCallManager, map: Map<String, Stream>?) {
            // The map's contents are replaced; null leaves it empty.
            manager.streams.clear()
            map?.let { manager.streams.putAll(it) }
        }
        fun clearCallState(manager: VideoCallManager) {
            // conversationId, streams, subscriberInfo and participantList keep their values here.
            manager.session = null
            manager.sessionId = null
            manager.publisherFlow.value = null
            manager._subscribers.value = emptyList()
        }
        fun activeSessionFlow(manager: VideoCallManager) = manager.activeSession
    }
}
