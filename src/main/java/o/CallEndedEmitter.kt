/*
 * Emits the CallEnded event into the manager's event flow.
 */
package o

internal object CallEndedEmitter {
    suspend fun emit(manager: VideoCallManager) {
        VideoCallManager.eventFlow(manager).emit(VideoCallManager.CallEnded)
    }
}
