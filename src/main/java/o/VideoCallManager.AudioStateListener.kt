/*
 * Passes each subscriber's audio enabled and disabled events to that subscriber's entry in the
 * owner's subscribers map. Reconnect and disconnect events are accepted but change nothing.
 */
package o

import com.opentok.android.SubscriberKit

/**
 * Audio listener – passes a subscriber's audio enabled/disabled state to its participant entry.
 */
class AudioStateListener internal constructor(private val owner: VideoCallManager) : SubscriberKit.StreamListener {
    override fun onAudioEnabled(kit: SubscriberKit) {
        super.onAudioEnabled(kit)
        // The safe call skips any subscriber that has no entry in the map.
        owner.subscribers[kit]?.setAudioEnabled(true)
    }
    override fun onAudioDisabled(kit: SubscriberKit) {
        super.onAudioDisabled(kit)
        owner.subscribers[kit]?.setAudioEnabled(false)
    }
    override fun onReconnected(kit: SubscriberKit) {}
    override fun onDisconnected(kit: SubscriberKit) {}
}
