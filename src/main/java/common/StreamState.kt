/*
 * Wraps one call stream, read through a subscriber or a publisher: each property asks the
 * subscriber first, then the publisher, then falls back to an empty or false default.
 */
package common

import android.view.View
import android.view.ViewGroup
import com.opentok.android.PublisherKit
import com.opentok.android.Subscriber
import o.VideoCallManager

/** One stream of the call as the screen shows it: a subscriber's, or this device's (publisher). */
class StreamState(
    val call: VideoCallManager,
    val subscriber: Subscriber?,
    val publisher: PublisherKit?,
) {
    /**
     * Both flags are true when both are given, and both are false when neither is.
     */
    val isRemote: Boolean get() = subscriber != null
    val isLocal: Boolean get() = publisher != null

    val id: String get() = subscriber?.stream?.streamId ?: publisher?.stream?.streamId ?: ""

    val displayName: String get() = subscriber?.stream?.name ?: publisher?.name ?: ""

    val shortName: String get() = displayName.toPlaceholderText()

    val hasVideo: Boolean get() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false
    val hasAudio: Boolean get() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    val view: View? get() = subscriber?.view ?: publisher?.view

    companion object {
        /** Moves the stream's view into the container. */
        @JvmStatic
        fun attachToGroup(state: StreamState, container: ViewGroup) {
            val view = state.view ?: return
            // When the view is already in place, nothing is removed or added again.
            if (view.parent === container) return
            (view.parent as? ViewGroup)?.removeView(view)
            // Clears whatever the container held, so it shows only this view.
            container.removeAllViews()
            container.addView(view)
        }
    }
}
