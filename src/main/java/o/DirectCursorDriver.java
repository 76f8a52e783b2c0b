/*
 * Runs one stored SQL string against an SQLCipher database and returns a cursor, either a
 * DatabaseQueryCursor built here or one from the caller's factory. query binds string arguments
 * one at a time by position, while rawQuery passes the whole array to the statement. Once a cursor
 * exists, both keep the statement in the query field. releaseCursor drops only the cursor
 * reference.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQuery;

public final class DirectCursorDriver implements QueryCursorDriver {
    private QueryCursor cursor;
    private SQLiteDatabase database;
    private String editTable;
    private SQLiteQuery query;
    private String sql;

    public DirectCursorDriver(SQLiteDatabase database, String sql, String editTable) {
        this.database = database;
        // The edit table argument is not kept.
        this.editTable = null;
        this.sql = sql;
    }

    @Override // o.QueryCursorDriver
    public final QueryCursor query(SQLiteDatabase.ProtoBufTypeBuilder factory, String[] bindArgs) {
        SQLiteQuery statement = new SQLiteQuery(this.database, this.sql, bindArgs);
        try {
            if (bindArgs != null) {
                int length = bindArgs.length;
                for (int i = 0; i < length; i++) {
                    // Bind positions are one-based, so bindArgs[0] goes to index 1 and bindArgs[2]
                    // to index 3.
                    statement.native_onBookmarkMouseUpEvent(i + 1, bindArgs[i]);
                }
            }
            // With no factory, the cursor is built here with the null edit table; the factory path
            // calls findIgnoreUnknownProperties and does not get the statement, though the
            // statement is still stored.
            if (factory == null) {
                SQLiteDatabase db = this.database;
                String table = this.editTable;
                this.cursor = new DatabaseQueryCursor(db, this, table, statement);
            } else {
                this.cursor = factory.findIgnoreUnknownProperties();
            }
            this.query = statement;
            // Clearing the local hands the statement to the query field, so the finally block
            // closes it only when binding or cursor creation threw.
            statement = null;
            return this.cursor;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    @Override // o.QueryCursorDriver
    public final void releaseCursor() {
        this.cursor = null;
    }

    public final QueryCursor rawQuery(SQLiteDatabase.ProtoBufTypeBuilder factory, Object[] bindArgs) {
        SQLiteQuery statement = new SQLiteQuery(this.database, this.sql, bindArgs);
        try {
            // Unlike query, this passes every argument to the statement in one call instead of
            // binding each by index.
            statement.ProtoBufTypeBuilder(bindArgs);
            if (factory == null) {
                SQLiteDatabase db = this.database;
                String table = this.editTable;
                this.cursor = new DatabaseQueryCursor(db, this, table, statement);
            } else {
                this.cursor = factory.findIgnoreUnknownProperties();
            }
            this.query = statement;
            statement = null;
            return this.cursor;
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public final String toString() {
        return "SQLiteDirectCursorDriver: " + this.sql;
    }
}
