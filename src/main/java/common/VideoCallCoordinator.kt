package common

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The video call the user joins from the onboarding dialog, and whether it is still going on. */
class VideoCallCoordinator {

    /** The call's session and conversation; active until the call's screen finishes it. */
    class SessionStore {
        var sessionId: String? = null
        var conversationId: String = ""
        var active: Boolean = false
    }

    val sessionStore = SessionStore()

    private val callFull = MutableLiveData<Unit>()

    /** Emits when the call has no room for the user. */
    val sessionLiveData: LiveData<Unit> get() = callFull

    /** Marks the call joined and hands onJoined the video call screen's arguments. */
    fun joinVideoCall(sessionId: String?, conversationId: String, onJoined: (Bundle) -> Unit) {
        sessionStore.sessionId = sessionId
        sessionStore.conversationId = conversationId
        sessionStore.active = true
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
    }
}
