/*
 * Passes each subscriber's video enabled and disabled events to that subscriber's entry in the
 * owner's subscribers map. Frame arrivals and disable warnings are accepted but change nothing.
 */
package o

import com.opentok.android.SubscriberKit

/**
 * Video listener – passes a subscriber's video enabled/disabled state to its participant entry.
 */
class VideoStateListener internal constructor(private val owner: VideoCallManager) : SubscriberKit.VideoListener {
    override fun onVideoEnabled(kit: SubscriberKit, reason: String?) {
        // Only the on or off state reaches the entry, and the reason text is not used. The safe
        // call skips any subscriber that has no entry.
        owner.subscribers[kit]?.setVideoEnabled(true)
    }
    override fun onVideoDisabled(kit: SubscriberKit, reason: String?) {
        owner.subscribers[kit]?.setVideoEnabled(false)
    }
    override fun onVideoDataReceived(kit: SubscriberKit) {}

    override fun onVideoDisableWarning(kit: SubscriberKit) {}
    override fun onVideoDisableWarningLifted(kit: SubscriberKit) {}
}
