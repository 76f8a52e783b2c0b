/*
 * Exposes the value field of a wrapped FirebaseAnalyticsEvent as a ValueProvider, reading it fresh
 * on each getValue call.
 */
package o;

public final class AnalyticsEventValue implements ValueProvider {
    public final FirebaseAnalyticsEvent event;

    public AnalyticsEventValue(FirebaseAnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public final Object getValue() {
        return this.event.value;
    }
}
