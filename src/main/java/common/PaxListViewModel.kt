package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

/** The call's participants as (id, name), this device's first. */
class PaxListViewModel(
    coordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator(),
) : ViewModel() {
    val paxList: LiveData<List<Pair<String, String>>> = coordinator.participants.asLiveData()

    /** Sent when a participant's row asks to leave the sheet for picture-in-picture. */
    val enterPictureInPictureEvent = app.LiveEvent<Unit>()
}
