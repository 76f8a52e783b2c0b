package o;

import android.os.SystemClock;

/**
 * Utility for counting all entries of a list and those that are current at the elapsed realtime.
 */
public final class EntryCounter {

    public static EntryStats.Summary summarize(EntryList input) {
        long currentTime = SystemClock.elapsedRealtime();
        int totalEntries = input.size();

        int currentEntries = 0;
        for (int i = 0; i < totalEntries; ++i) {
            if (input.isCurrent(i, currentTime)) {
                currentEntries++;
            }
        }

        return new EntryStats.Summary(
                1, 0, totalEntries, currentEntries
        );
    }
}
