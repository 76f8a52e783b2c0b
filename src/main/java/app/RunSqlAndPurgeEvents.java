/*
 * Runs a stored SQL statement on the SQLiteDatabase passed to apply, then deletes events rows
 * whose num_attempts has reached 16, and returns null.
 */
package app;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class RunSqlAndPurgeEvents implements EventStore.Function {
    private String sql;

    @Override // app.EventStore.Function
    public final Object apply(Object obj) {
        String statement = this.sql;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        SQLiteStatement compiled = db.compileStatement(statement);
        // If the first statement throws, the purge never runs, though the compiled statement is
        // still closed.
        try {
            compiled.execute();
        } finally {
            compiled.close();
        }
        // drop events that have been retried too often
        SQLiteStatement purge = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
        try {
            purge.execute();
        } finally {
            purge.close();
        }
        return null;
    }

    public RunSqlAndPurgeEvents(String sql) {
        this.sql = sql;
    }
}
