/*
 * Event that carries an EventInfo and a string to a TextContent listener through onStringEvent.
 */
package o;

public final class PublisherKitExternalSyntheticLambda0 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final String value;

    public PublisherKitExternalSyntheticLambda0(TextContent.EventInfo eventInfo, String value) {
        this.eventInfo = eventInfo;
        this.value = value;
    }

    /**
     * The cast throws ClassCastException if the listener is not a TextContent.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onStringEvent(this.eventInfo, this.value);
    }
}
