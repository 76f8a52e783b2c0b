package o;

import androidx.room.RoomDatabase;

public abstract class InsertAdapter<T> extends SharedStatement {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(CompiledStatement statement, T t);

    public final void setValue(T entity) {
        CompiledStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.execute();
        } finally {
            // The claim is cleared only for the shared statement, even when bind or execute threw.
            if (stmt == this.released) {
                this.claimed.set(false);
            }
        }
    }

    /**
     * All entities share one statement. An empty iterable executes nothing, but the finally block
     * still runs.
     */
    public final void bindAll(Iterable<? extends T> entities) {
        CompiledStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.execute();
            }
        } finally {
            if (stmt == this.released) {
                this.claimed.set(false);
            }
        }
    }
}
