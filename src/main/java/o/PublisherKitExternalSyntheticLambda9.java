/*
 * Event that delivers only an EventInfo to a TextContent listener through onEvent.
 */
package o;

public final class PublisherKitExternalSyntheticLambda9 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;

    public PublisherKitExternalSyntheticLambda9(TextContent.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    /**
     * The cast throws ClassCastException if the listener is not a TextContent.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onEvent(this.eventInfo);
    }
}
