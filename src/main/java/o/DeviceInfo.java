/*
 * Subtitle with a single event at time 0: before that time it has no cues, and from 0 onward it
 * returns the same unmodifiable list given at construction.
 */
package o;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;
import java.util.Collections;
import java.util.List;

final class DeviceInfo implements Subtitle {
    private final List<Cue> cues;

    public DeviceInfo(List<Cue> list) {
        this.cues = Collections.unmodifiableList(list);
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        // Returns the index of the first event after time j; the only event is at 0, so a negative
        // time gives 0 and any other time gives -1.
        return j < 0 ? 0 : -1;
    }

    @Override
    public final long getEventTime(int i) {
        boolean z = true;
        if (i != 0) {
            z = false;
        }
        if (z) {
            return 0;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final List<Cue> getCues(long j) {
        return j >= 0 ? this.cues : Collections.emptyList();
    }
}
