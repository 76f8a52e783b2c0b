/*
 * Emits the ConnectionRequested event into the manager's event flow.
 */
package o

internal object ConnectionRequestedEmitter {
    suspend fun emit(manager: VideoCallManager) {
        VideoCallManager.eventFlow(manager).emit(VideoCallManager.ConnectionRequested)
    }
}
