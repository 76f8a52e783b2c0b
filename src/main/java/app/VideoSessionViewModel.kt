/*
 * Holds the credentials for one video session and exposes streams from its call coordinator, which
 * defaults to VideoCallProvider's: call events and participant updates wrapped by LiveDataAdapter.
 * It also owns a session event and a ready signal of its own. The nested factory passes only the
 * three strings, so the coordinator stays at its default.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.opentok.android.Session

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val videoCallCoordinator: VideoCallCoordinator = VideoCallProvider.coordinator(),
) : ViewModel() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionID: String,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoSessionViewModel(token, apiKey, sessionID) as T
    }

    val callEvents = videoCallCoordinator.events

    val sessionEvents = LiveEvent<Session>()

    val participants = LiveDataAdapter.fromSource(
        videoCallCoordinator.participantUpdates
    )

    val ready = Signal<Void>()
}
