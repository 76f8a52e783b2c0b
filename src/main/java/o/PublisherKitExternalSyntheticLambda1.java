/*
 * Event that carries an EventInfo, a count and two long values to a TextContent listener.
 */
package o;

public final class PublisherKitExternalSyntheticLambda1 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final int count;
    public final long firstValue;
    public final long secondValue;

    public PublisherKitExternalSyntheticLambda1(TextContent.EventInfo eventInfo, int count, long firstValue, long secondValue) {
        this.eventInfo = eventInfo;
        this.count = count;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Passes count, firstValue and secondValue to onMeasurementEvent in that order; the listener
     * must be a TextContent or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onMeasurementEvent(this.eventInfo, this.count, this.firstValue, this.secondValue);
    }
}
