/*
 * Value object bundling a scheme id URI, a value, a timescale, an array of presentation times and
 * an array of EventMessage entries; the constructor does no checks, so any argument may be null.
 */
package app;

import androidx.media3.extractor.metadata.emsg.EventMessage;

public final class EventMessageGroup {
    public final String schemeIdUri;
    public final long[] presentationTimesUs;
    public final long timescale;
    public final EventMessage[] events;
    public final String value;

    /**
     * The arrays are kept as given, not copied.
     */
    public EventMessageGroup(String schemeIdUri, String value, long timescale, long[] presentationTimesUs, EventMessage[] events) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.timescale = timescale;
        this.presentationTimesUs = presentationTimesUs;
        this.events = events;
    }
}
