package o;

import java.util.Collections;
import java.util.List;

/**
 * Exposes one event time, 0. Entries apply from time 0 onward and nothing exists before it.
 */
final class SingleEntryLookup implements TimedEntrySource {
    private final List<TimedEntry> entries;

    public SingleEntryLookup(List<TimedEntry> entries) {
        this.entries = entries;
    }

    @Override // app.TimedEntrySource
    public final int getEventTimeCount() {
        return 1;
    }

    @Override // app.TimedEntrySource
    public final long getEventTime(int index) {
        // Any index other than 0 throws, because only one event exists.
        if (index != 0) {
            throw new IllegalArgumentException();
        }
        return 0L;
    }

    @Override // app.TimedEntrySource
    public final List<TimedEntry> getEntries(long time) {
        return time >= 0 ? this.entries : Collections.emptyList();
    }

    @Override // app.TimedEntrySource
    public final int getNextEventTimeIndex(long time) {
        // A negative time has its next event at index 0. From time 0 on there is none, so this
        // returns -1.
        return time < 0 ? 0 : -1;
    }
}
