/*
 * Event that holds an EventInfo, an arbitrary object and a time and reports the object to a
 * TextContent listener.
 */
package o;

public final class PublisherKitExternalSyntheticLambda4 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final Object value;
    public final long time;

    public PublisherKitExternalSyntheticLambda4(TextContent.EventInfo eventInfo, Object value, long time) {
        this.eventInfo = eventInfo;
        this.value = value;
        this.time = time;
    }

    /**
     * onObjectEvent receives eventInfo and value only.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onObjectEvent(this.eventInfo, this.value);
    }
}
