/*
 * A Cursor subtype that redeclares getType for a column index.
 */
package o;

import android.database.Cursor;

public interface MapperBuilder extends Cursor {
    @Override
    int getType(int i);
}
