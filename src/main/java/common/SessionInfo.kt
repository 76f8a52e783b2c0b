package common

import java.util.UUID

/**
 * The app's run: one id from start to exit, sent with the event's on-load and on-show calls.
 */
class SessionInfo private constructor(val sessionId: String) {
    companion object {
        private val current = SessionInfo(UUID.randomUUID().toString())

        @JvmStatic
        fun current(): SessionInfo = current
    }
}
