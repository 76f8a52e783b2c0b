/*
 * Packages an analytics event time and a PlaybackException as a ListenerSet event. invoke needs an
 * AnalyticsListener, and any other object makes it throw ClassCastException.
 */
package o;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ErrorSink implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventInfo;
    public final PlaybackException error;

    public ErrorSink(AnalyticsListener.EventTime eventInfo, PlaybackException error) {
        this.eventInfo = eventInfo;
        this.error = error;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        // Only checks the listener type; nothing is dispatched to it.
        AnalyticsListener listener = (AnalyticsListener) obj;
    }
}
