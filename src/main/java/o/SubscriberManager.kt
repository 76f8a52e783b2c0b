/*
 * Tracks the participants and audio of an OpenTok video session. Publisher and subscriber lists
 * live in state flows, and participants combines them with the local user's identity and with
 * per-subscriber info decoded from each stream's connection data. The audio listeners pass levels
 * to AudioSink objects, which are either general or bound to one subscriber, and keep recently
 * heard subscribers first in audibleSubscribers. Session signals are checked against the session's
 * own connection and become coroutines that call callbacks.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Every constructor argument has a default; dispatcher is where subscriber connection data is
 * decoded.
 */
class SubscriberManager(
    private val sessionInfo: SessionInfo = SubscriberManagerDependencies.defaultSessionInfo(),
    private val executor: AppScriptsExecutor = SubscriberManagerDependencies.defaultExecutor(),
    val scope: CoroutineScope = SubscriberManagerDependencies.defaultScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private var sessionId: String? = null
    private var sessionToken: String? = null

    var activeSession: Session? = null
        private set

    var isEnabled = false
        private set

    var streamLabel: String? = null
        private set

    val audioSinks = mutableListOf<AudioSink>()

    /**
     * Holds at most one sink per subscriber, so a later addSink for the same subscriber replaces
     * the earlier sink.
     */
    private val sinksBySubscriber = mutableMapOf<Subscriber, AudioSink>()


    private val mutableStateEvents = MutableSharedFlow<ConnectionState>()
    /**
     * A shared flow with no replay, so a state emitted while nobody collects is lost.
     */
    internal val stateEvents = mutableStateEvents.asSharedFlow()

    private val mutableSubscriberInfo = MutableStateFlow<Map<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberInfo = mutableSubscriberInfo.asStateFlow()


    private val mutablePublisher = MutableStateFlow<Publisher?>(null)
    val publisher = mutablePublisher.asStateFlow()

    private val mutableSubscribers = MutableStateFlow<List<Subscriber>>(mutableListOf())
    val subscribers = mutableSubscribers.asStateFlow()

    private val taskGate = TaskGate<Void>()

    // The local user's own entry is placed before every third subscriber.
    internal val participants = subscribers.combine(publisher) { subscribers, publisher ->
        val participantsList = ArrayList<Participant>()
        // With no publisher and no subscribers the list stays empty.
        if (publisher != null && subscribers.isEmpty()) {
            participantsList += Participant(userIdOf(), representationNameOf())
        } else {
            for ((i, subscriber) in subscribers.withIndex()) {
                // With five subscribers the local entry goes in at indices 0 and 3, giving local,
                // s0, s1, s2, local, s3, s4, and this happens even when publisher is null.
                if (i % 3 == 0) {
                    participantsList += Participant(userIdOf(), representationNameOf(), index = i)
                }
                // Suspends on dispatcher for each subscriber, and this repeats on every emission
                // of either flow.
                val (userId, name) = loadSubscriberInfo(subscriber)
                participantsList += Participant(userId, name, subscriber)
            }
        }
        participantsList
    }

    val audibleSubscribers = mutableListOf<Subscriber>()

    /**
     * Gets this before the properties declared below are initialized, so those are still unset
     * while its constructor runs.
     */
    val callbacks = SubscriberCallbacks(this)

    private val publisherAudioListener = PublisherKit.AudioLevelListener { publisher, audioLevel ->
        val stream: Stream? = publisher.stream
        if (stream != null && stream.hasAudio()) {
            audioSinks.forEach {
                it.onAudioLevel(audioLevel)
            }
        }
    }

    private val subscriberAudioListener = SubscriberKit.AudioLevelListener { subscriber, audioLevel ->
        audibleSubscribers.remove(subscriber)
        val stream: Stream? = subscriber.stream
        if (stream != null && stream.hasAudio()) {
            if (audioLevel != 0f) {
                audibleSubscribers.add(0, subscriber as Subscriber)
            }
            // Only this subscriber's own sink is told. General sinks get levels from the publisher
            // listener.
            sinksBySubscriber[subscriber]?.onAudioLevel(audioLevel)
        }
    }

    private val audioTracker = AudioTracker(this)

    private val sessionEvents = SessionEvents(this)


    fun addSink(sink: AudioSink, subscriber: Subscriber?) {
        if (subscriber != null) {
            sinksBySubscriber[subscriber] = sink
        } else {
            // The general list accepts the same sink more than once.
            audioSinks += sink
        }
    }

    fun removeSink(sink: AudioSink) {
        // Removes one occurrence from the general list. Only if none is found are all subscriber
        // mappings to this sink dropped, through the iterator so the map can change during the
        // walk.
        if (!audioSinks.remove(sink)) {
            with(sinksBySubscriber.iterator()) {
                while (this.hasNext()) {
                    val item = this.next()
                    if (sink == item.value) this.remove()
                }
            }
        }
    }

    fun setAllEnabled(enabled: Boolean) {
        // Sinks bound to a subscriber are left as they are.
        audioSinks.forEach { it.setEnabled(enabled) }
    }

    interface AudioSink {
        fun setEnabled(enabled: Boolean)
        fun onAudioLevel(i: Float)
        fun setMuted(b: Boolean)
    }

    sealed class ConnectionState
    internal object Idle : ConnectionState()
    internal object Active : ConnectionState()
    internal object Closed : ConnectionState()

    companion object {
        internal fun SubscriberManager.userIdOf()
            = sessionInfo.event.userId

        internal fun SubscriberManager.representationNameOf()
                = sessionInfo.event.representationName

        // Reacts to signals only when both sessions share the same connection.
        internal fun handleSessionSignal(
            session: Session,
            manager: SubscriberManager,
            event: Session,
            signal: String?
        ) {
            // Null signals and any text other than the three listed are ignored. Each handled
            // signal runs its callback in a new coroutine, so this returns without waiting.
            if (session.connection.connectionId == event.connection.connectionId && signal != null) {
                when (signal) {
                    "askUnmute" -> manager.scope.launch { manager.callbacks.onAskUnmute() }
                    "forceMute" -> manager.scope.launch { manager.callbacks.onForceMute() }
                    "kickout" -> manager.scope.launch { manager.callbacks.onForceDisconnect() }
                }
            }
        }

        private suspend fun SubscriberManager.loadSubscriberInfo(
            subscriber: Subscriber
        ) = withContext(dispatcher) {
            // Parses the connection data as a string map. A missing key gives null in that half of
            // the pair.
            executor.unmarshalScriptOutput(
                subscriber.stream.connection.data,
                object : TypeReference<Map<String, String>>() {}
            ).let { info ->
                info["PrireRo-UserID"] to info["PrireRo-RepresentationName"]
            }
        }
    }
}
