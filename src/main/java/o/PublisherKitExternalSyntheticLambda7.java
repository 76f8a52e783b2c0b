/*
 * Event that holds only an EventInfo for a TextContent listener.
 */
package o;

public final class PublisherKitExternalSyntheticLambda7 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;

    public PublisherKitExternalSyntheticLambda7(TextContent.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    /**
     * The cast throws ClassCastException if the listener is not a TextContent.
     */
    @Override
    public final void invoke(Object listener) {
        TextContent content = (TextContent) listener;
    }
}
