/*
 * Looks up cues at a time and walks indexed event times.
 */
package o;

import androidx.media3.common.text.Cue;

import java.util.List;

public interface TimedItemSource {
    List<Cue> itemsAt(long j);

    int eventCount();

    int nextEventIndex(long j);

    long eventTimeAt(int i);
}
