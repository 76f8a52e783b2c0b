/*
 * Event that holds an EventInfo, a TrackFormat and an ObservableProperty and reports the format to
 * a TextContent listener.
 */
package o;

public final class PublisherKitExternalSyntheticLambda3 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final TrackFormat format;
    public final ObservableProperty property;

    public PublisherKitExternalSyntheticLambda3(TextContent.EventInfo eventInfo, TrackFormat format, ObservableProperty property) {
        this.eventInfo = eventInfo;
        this.format = format;
        this.property = property;
    }

    /**
     * Only eventInfo and format reach onTrackFormat.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onTrackFormat(this.eventInfo, this.format);
    }
}
