/*
 * Deletes every events row whose timestamp_ms is below the cutoff given at construction and
 * returns the deleted row count as an Integer.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class EventCleanup implements EventStore.DatabaseFunction {
    private long cutoffMillis;

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((SQLiteDatabase) obj).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(this.cutoffMillis)}));
    }

    public EventCleanup(long j) {
        this.cutoffMillis = j;
    }
}
