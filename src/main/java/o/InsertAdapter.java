/*
 * Base class for Room insert helpers. It reuses one shared compiled statement, and subclasses fill
 * it in through bind. Each entity is bound and then executed. The statement is released in a
 * finally block, so it goes back even when bind or execute throws.
 */
package o;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertAdapter<T> extends SharedSQLiteStatement {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T t);

    public final void setValue(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.execute();
        } finally {
            release(stmt);
        }
    }

    public final void bindAll(Iterable<? extends T> entities) {
        SupportSQLiteStatement stmt = acquire();
        try {
            // The same statement is rebound and executed once per entity. An empty iterable
            // acquires and releases it without executing anything.
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.execute();
            }
        } finally {
            release(stmt);
        }
    }
}
