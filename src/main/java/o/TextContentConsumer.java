/*
 * Analytics event for a playback position discontinuity. It captures the event time, the old and
 * new positions, and the index. invoke forwards these to each listener's onPositionDiscontinuity
 * callback.
 */
package o;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class TextContentConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime textFactory;
    /**
     * Passed to the callback as its last argument, after the two positions.
     */
    public final int index;
    public final Player.PositionInfo firstSetting;
    public final Player.PositionInfo secondSetting;

    /**
     * The cast assumes every listener in the set is an AnalyticsListener. Any other type throws
     * ClassCastException.
     */
    @Override // o.ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPositionDiscontinuity(this.textFactory, this.firstSetting, this.secondSetting, this.index);
    }

    /**
     * All fields are final, so one instance can be delivered to every listener unchanged.
     */
    public TextContentConsumer(AnalyticsListener.EventTime textFactory, int index, Player.PositionInfo firstSetting, Player.PositionInfo secondSetting) {
        this.textFactory = textFactory;
        this.index = index;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
    }
}
