/*
 * Event that delivers an EventInfo and EventStats to a TextContent listener through onStatsEvent.
 */
package o;

public final class PublisherKitExternalSyntheticLambda5 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final EventStats stats;

    public PublisherKitExternalSyntheticLambda5(TextContent.EventInfo eventInfo, EventStats stats) {
        this.eventInfo = eventInfo;
        this.stats = stats;
    }

    /**
     * The listener must be a TextContent or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onStatsEvent(this.eventInfo, this.stats);
    }
}
