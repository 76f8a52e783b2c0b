/*
 * Adapter that forwards each bind call, with the same index, to a wrapped SQLiteProgram and closes
 * that program on close.
 */
package o;

import android.database.sqlite.SQLiteProgram;

class SqliteProgramBinder implements ResolvableDeserializer {
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindNull(int index) {
        // Indexes follow SQLiteProgram and start at 1.
        this.program.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        // SQLiteProgram.bindString rejects null, so null values must go through bindNull.
        this.program.bindString(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }
}
