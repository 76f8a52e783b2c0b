package o;

import java.util.List;

/**
 * Gives items for a time, and event times by index.
 */
public interface TimedItemSource {
    List<TimedItem> itemsAt(long j);

    int eventCount();

    int nextEventIndex(long j);

    long eventTimeAt(int i);
}
