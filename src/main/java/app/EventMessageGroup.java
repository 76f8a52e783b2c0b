package app;

import androidx.media3.extractor.metadata.emsg.EventMessage;

public final class EventMessageGroup {
    public final String authority;
    public final long[] timesUs;
    public final long presentationTimeUs;
    public final EventMessage[] events;
    public final String params;

    /**
     * schemeSpecificPart is stored as authority and id as params. The arrays are kept as given,
     * not copied.
     */
    public EventMessageGroup(String schemeSpecificPart, String id, long presentationTimeUs, long[] timesUs, EventMessage[] events) {
        this.authority = schemeSpecificPart;
        this.params = id;
        this.presentationTimeUs = presentationTimeUs;
        this.timesUs = timesUs;
        this.events = events;
    }
}
