/*
 * Wraps one WorkDatabase in a public final field that is set once, at construction.
 */
package o;

import androidx.work.impl.WorkDatabase;

public final class DatabaseHolder {
    public final WorkDatabase database;

    public DatabaseHolder(WorkDatabase workDatabase) {
        this.database = workDatabase;
    }
}
