package common

/** Whether this device is connected to the video call; set up once with the call manager. */
class VideoCallRepository private constructor() {

    class SessionState {
        var isConnected: Boolean = false
    }

    val session = SessionState()

    companion object {
        private val repository by lazy { VideoCallRepository() }

        @JvmStatic
        fun getInstance(): VideoCallRepository? = repository
    }
}
