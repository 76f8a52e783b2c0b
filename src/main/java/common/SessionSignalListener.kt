/*
 * Maps three signal types from one OpenTok session to coordinator events, holding no state beyond
 * the session and coordinator it was built with.
 */
package common

import com.opentok.android.Connection
import com.opentok.android.Session

/** Turns the moderator's signals to this device's connection into the coordinator's events. */
class SessionSignalListener(
    private val session: Session,
    private val coordinator: VideoCallCoordinator,
) : Session.SignalListener {
    override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
        // Skips a signal when the given session's connection id differs from the stored session's.
        if (this.session.connection?.connectionId != session.connection?.connectionId) return
        // Any other type, or a null type, is ignored.
        when (type) {
            "askUnmute" -> coordinator.signal(VideoCallCoordinator.Event.UNMUTE)
            "forceMute" -> coordinator.signal(VideoCallCoordinator.Event.MUTED)
            "kickout" -> coordinator.signal(VideoCallCoordinator.Event.KICKED_OUT)
        }
    }
}
