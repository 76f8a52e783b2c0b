/*
 * Event that, when invoked on a listener, passes the stored event info and metadata to the
 * listener's onMetadata method.
 */
package o;

import androidx.media3.common.Metadata;

public final class TextContentMetadataConsumer implements ListenerEvents.Event
{
    public final TextContent.EventInfo primary;
    public final Metadata metadata;
    
    @Override
    public final void invoke(final Object o) {
        ((TextContent)o).onMetadata(this.primary, this.metadata);
    }
    
    public TextContentMetadataConsumer(final TextContent.EventInfo primary, final Metadata metadata) {
        this.primary = primary;
        this.metadata = metadata;
    }
}
