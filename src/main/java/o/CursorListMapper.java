/*
 * Reads every remaining cursor row into an EventContext, taking the name from column 1, the
 * priority from column 2 and the extras from column 3. Rows are returned in cursor order, and an
 * empty cursor yields an empty list.
 */
package o;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class CursorListMapper implements QueryRunner.ResultMapper {
    @Override
    public final Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        List arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            EventContext.Builder builder = EventContext.builder()
                    .setName(cursor.getString(1))
                    .setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            // A null extras column stays null instead of being decoded.
            String extras = cursor.getString(3);
            // Column 3 holds Base64-encoded extras (flag 0 = Base64.DEFAULT).
            arrayList.add(builder.setExtras(extras == null ? null : Base64.decode(extras, 0)).build());
        }
        return arrayList;
    }
}
