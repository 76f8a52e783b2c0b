/*
 * Event that holds an EventInfo and EventStats and tells a TextContent listener that stats were
 * released.
 */
package o;

public final class PublisherKitExternalSyntheticLambda2 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final EventStats stats;

    public PublisherKitExternalSyntheticLambda2(TextContent.EventInfo eventInfo, EventStats stats) {
        this.eventInfo = eventInfo;
        this.stats = stats;
    }

    /**
     * Only eventInfo goes to onStatsReleased.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onStatsReleased(this.eventInfo);
    }
}
