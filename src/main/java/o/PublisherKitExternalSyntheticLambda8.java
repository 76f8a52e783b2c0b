/*
 * Event that delivers an EventInfo and a boolean to a TextContent listener through onFlagChanged.
 */
package o;

public final class PublisherKitExternalSyntheticLambda8 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final boolean flag;

    public PublisherKitExternalSyntheticLambda8(TextContent.EventInfo eventInfo, boolean flag) {
        this.eventInfo = eventInfo;
        this.flag = flag;
    }

    /**
     * The listener must be a TextContent or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onFlagChanged(this.eventInfo, this.flag);
    }
}
