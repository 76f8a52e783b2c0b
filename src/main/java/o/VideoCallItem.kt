/*
 * Holds one call participant, backed by a remote Subscriber or by the coordinator's current
 * Publisher. It derives display and media flags and can move the render view into a container.
 */
package o

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

data class VideoCallItem(
    val userId: String,
    val userName: String,
    val subscriber: Subscriber? = null,
    val coordinator: VideoCallCoordinator = CoordinatorProvider.defaultCoordinator(),
    private val publisher: Publisher? = coordinator.publisherState.value,
    private val fakeId: Int = 0,
) {
    val userNameKey: String = userName.toNameKey()
    val hasSubscriber: Boolean = subscriber != null

    val isScreenShare get() =
        Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType

    val displayId get() =
        when {
            // The screen-share check comes first. Other subscribers give userId, and
            // subscriber-less items give fakeId, which is "0" by default.
            isScreenShare  -> VideoCallCoordinator.SCREEN_SHARE
            hasSubscriber  ->
                userId
            else -> fakeId.toString()

        }

    /**
     * The subscriber's stream wins. The publisher flag is used only without one, and the result is
     * false when neither exists.
     */
    val hasAudio get() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false
    val hasVideo get() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    fun attachRenderView(
        container: ViewGroup,
        useOverlay: Boolean,
    ) {
        try {
            val renderView = (subscriber?.view ?: publisher?.view)
            if (renderView != null) {
                (renderView as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                moveToParent(renderView, container)
                (renderView as? GLSurfaceView)?.setZOrderMediaOverlay(useOverlay)
            }
        } catch (ex: Exception) {
            // Failures are handed to handleError instead of propagating.
            ex.handleError()
        }
    }

    companion object {
        @JvmStatic
        fun attachToGroup(
            videoCallItem: VideoCallItem,
            container: ViewGroup,
        ) = videoCallItem.attachRenderView(container, false)
    }
}
