/*
 * Presents a fixed cue list as a subtitle with a single event at time 0, so the whole list applies
 * from time 0 onward and nothing applies before it.
 */
package o;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

final class SingleEntryLookup implements Subtitle {
    private final List<Cue> entries;

    public SingleEntryLookup(List<Cue> entries) {
        this.entries = entries;
    }

    @Override // app.TimedEntrySource
    public final int getEventTimeCount() {
        return 1;
    }

    @Override // app.TimedEntrySource
    public final long getEventTime(int index) {
        // Only index 0 is valid, which matches the event count of one.
        if (index != 0) {
            throw new IllegalArgumentException();
        }
        return 0L;
    }

    @Override // app.TimedEntrySource
    public final List<Cue> getCues(long time) {
        return time >= 0 ? this.entries : Collections.emptyList();
    }

    @Override // app.TimedEntrySource
    public final int getNextEventTimeIndex(long time) {
        // Times before 0 point to event 0; from 0 on there is no later event, so the result is -1.
        // For example, -5 gives 0, and 0 gives -1.
        return time < 0 ? 0 : -1;
    }
}
