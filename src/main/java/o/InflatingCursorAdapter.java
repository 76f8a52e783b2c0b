/*
 * Cursor adapter that inflates one layout resource for both normal and drop-down rows through a
 * LayoutInflater taken from the context.
 */
package o;

import androidx.cursoradapter.widget.CursorAdapter;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapter {
    private int dropDownLayoutId;
    private LayoutInflater inflater;
    private int viewLayoutId;


    @Deprecated
    public InflatingCursorAdapter(Context context, int layout) {
        // Starts with no cursor and auto-requery switched on.
        super(context, (Cursor) null, true);
        viewLayoutId = layout;
        // The drop-down rows start out sharing the row layout.
        dropDownLayoutId = layout;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // With false, the parent is used only for layout parameters and the view is not attached.
        return inflater.inflate(dropDownLayoutId, viewGroup, false);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return inflater.inflate(viewLayoutId, viewGroup, false);
    }
}
