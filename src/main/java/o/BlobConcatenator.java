/*
 * Reads the blob in column 0 of each remaining cursor row and joins them in row order into one
 * byte array, leaving the cursor at its end and still open.
 */
package o;

import android.database.Cursor;

import java.util.ArrayList;

public final class BlobConcatenator implements CursorConverters.Converter {
    @Override
    public final Object convert(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        int totalBlobLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            totalBlobLength += blob.length;
        }
        // Sized to the summed blob lengths so the copy loop fills it exactly; a cursor with no
        // rows left gives an empty array.
        byte[] bArr = new byte[totalBlobLength];
        int start = 0;
        int index = 0;
        while (index < arrayList.size()) {
            byte[] blob = (byte[]) arrayList.get(index);
            System.arraycopy(blob, 0, bArr, start, blob.length);
            start += blob.length;
            index++;
        }
        return bArr;
    }
}
