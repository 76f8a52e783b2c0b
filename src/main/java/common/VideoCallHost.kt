package common

/** The activity that holds a video call; its dialogs leave the call through it. */
interface VideoCallHost {
    fun leaveRoom()
    fun finishAndRemoveTask()
}
