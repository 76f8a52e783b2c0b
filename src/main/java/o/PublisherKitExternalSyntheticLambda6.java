/*
 * Event that reports a new FrameSize with its EventInfo to a TextContent listener through
 * onFrameSizeChanged.
 */
package o;

public final class PublisherKitExternalSyntheticLambda6 implements ListenerGroup.Event {
    public final TextContent.EventInfo eventInfo;
    public final FrameSize frameSize;

    public PublisherKitExternalSyntheticLambda6(TextContent.EventInfo eventInfo, FrameSize frameSize) {
        this.eventInfo = eventInfo;
        this.frameSize = frameSize;
    }

    /**
     * The listener is notified first; the frame size fields are then read into locals.
     */
    @Override
    public final void invoke(Object listener) {
        ((TextContent) listener).onFrameSizeChanged(this.eventInfo, this.frameSize);
        int width = this.frameSize.width;
        int height = this.frameSize.height;
        int rotationDegrees = this.frameSize.rotationDegrees;
        float pixelRatio = this.frameSize.pixelRatio;
    }
}
