package o;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

public final class WindowCursor extends DelegatingCursor implements CrossProcessCursor {
    public WindowCursor(QueryCursor cursor) {
        super(cursor);
    }

    @Override // android.database.CrossProcessCursor
    public final void fillWindow(int position, CursorWindow cursorWindow) {
        CursorWindowHelper.fillWindow(this, position, cursorWindow);
    }

    @Override // android.database.CrossProcessCursor
    public final CursorWindow getWindow() {
        return null;
    }

    @Override // android.database.CrossProcessCursor
    public final boolean onMove(int oldPosition, int newPosition) {
        return true;
    }
}
