/*
 * Maps a query cursor to the long in column 0 of its next row, or to 0 when no row is left.
 */
package o;

import android.database.Cursor;

public final class FirstLongFromCursor implements QueryHelper.ResultMapper {
    public FirstLongFromCursor() {
    }

    @Override
    public final Object map(Object cursor) {
        Cursor cursor2 = (Cursor) cursor;
        if (!cursor2.moveToNext()) {
            return Long.valueOf(0);
        }
        return Long.valueOf(cursor2.getLong(0));
    }
}
