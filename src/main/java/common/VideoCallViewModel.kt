package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The video call screen's state: its credentials, the session and the streams to show. */
class VideoCallViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val coordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator(),
) : ViewModel() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoCallViewModel(token, apiKey, sessionId) as T
    }

    val session = MutableLiveData<Session?>()

    val events: Flow<VideoCallCoordinator.Event> = coordinator.events

    /** This device's stream first, then one per subscriber. */
    val subscribers: LiveData<List<StreamState>> =
        coordinator.publisher.combine(coordinator.subscribersFlow) { publisher, subscribers ->
            listOfNotNull(publisher?.let { StreamState(coordinator, null, it) }) +
                subscribers.map { StreamState(coordinator, it, null) }
        }.asLiveData()

    /** A tap on a stream shows or hides the call's controls. */
    val toggleControlsEvents = app.LiveEvent<Unit>()
}
