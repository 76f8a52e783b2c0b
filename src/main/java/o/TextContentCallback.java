/*
 * A ListenerSet event carrying an analytics EventTime, whose invoke casts each listener it
 * receives to AnalyticsListener.
 */
package o;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class TextContentCallback implements ListenerSet.Event {
    public final AnalyticsListener.EventTime entry;

    @Override // o.Listeners.Event
    public final void invoke(Object obj) {
        // The cast throws ClassCastException for any listener that is not an AnalyticsListener.
        AnalyticsListener textContent = (AnalyticsListener) obj;
    }

    public TextContentCallback(AnalyticsListener.EventTime entry) {
        this.entry = entry;
    }
}
