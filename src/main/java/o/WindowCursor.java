/*
 * Wraps any Cursor so it can act as a CrossProcessCursor that copies rows into a window on
 * request.
 */
package o;

import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.CursorWindow;
import android.database.DatabaseUtils;

public final class WindowCursor extends CursorWrapper implements CrossProcessCursor {
    public WindowCursor(Cursor cursor) {
        super(cursor);
    }

    @Override // android.database.CrossProcessCursor
    public final void fillWindow(int position, CursorWindow cursorWindow) {
        // Runs on this wrapper, so rows come from the wrapped cursor starting at position.
        DatabaseUtils.cursorFillWindow(this, position, cursorWindow);
    }

    @Override // android.database.CrossProcessCursor
    public final CursorWindow getWindow() {
        return null;
    }

    @Override // android.database.CrossProcessCursor
    public final boolean onMove(int oldPosition, int newPosition) {
        // Returning true accepts every move, whatever the old and new positions.
        return true;
    }
}
