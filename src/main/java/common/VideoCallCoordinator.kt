package common

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import o.VideoCallManager

/** The video call the user joins from the onboarding dialog, and whether it is still going on. */
class VideoCallCoordinator : VideoCallManager() {

    /** What the moderator's signals ask of this device. */
    enum class Event { KICKED_OUT, MUTED, UNMUTE }

    /** The call's session and conversation; active until the call's screen finishes it. */
    class SessionStore {
        var sessionId: String? = null
        var conversationId: String = ""
        var active: Boolean = false
    }

    val sessionStore = SessionStore()

    private val signalEvents = MutableSharedFlow<Event>(extraBufferCapacity = 8)

    val events: SharedFlow<Event> get() = signalEvents

    fun signal(event: Event) {
        signalEvents.tryEmit(event)
    }

    /**
     * Marks the call joined and hands onJoined the video call screen's arguments: the call's token,
     * API key and session are the conversation's.
     */
    fun joinVideoCall(sessionId: String?, conversationId: String, onJoined: (Bundle) -> Unit) {
        sessionStore.sessionId = sessionId
        sessionStore.conversationId = conversationId
        sessionStore.active = true
        this.conversationId = conversationId
        this.sessionId = sessionId
        onJoined(
            bundleOf(
                "VideoCallActivity.SESSION_ID_KEY" to sessionId,
                "VideoCallActivity.CONVERSATION_ID_KEY" to conversationId
            )
        )
    }

    fun onSessionFinished() {
        sessionStore.sessionId = null
        sessionStore.conversationId = ""
        sessionStore.active = false
    }
}
