/*
 * Connects a CursorHost to Android's Filter. performFiltering asks the host for a Cursor matching
 * the constraint, and publishResults hands a newly returned cursor back through changeCursor.
 * convertResultToString lets the host turn a result cursor into display text.
 */
package app;

import android.database.Cursor;
import android.widget.Filter;

final class CursorFilter extends Filter {
    private CursorHost host;

    CursorFilter(CursorHost host) {
        this.host = host;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        return host.convertToString((Cursor) obj);
    }

    @Override // android.widget.Filter
    protected final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor runQuery = host.runQuery(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null query result is reported as zero matches with null values, which publishResults
        // then ignores.
        if (runQuery != null) {
            filterResults.count = runQuery.getCount();
            filterResults.values = runQuery;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    protected final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        Cursor currentCursor = this.host.getCurrentCursor();
        // This skips the swap when the query returned the cursor already in use, so the host is
        // never asked to replace a cursor with itself.
        if (filterResults.values != null && filterResults.values != currentCursor) {
            this.host.changeCursor((Cursor) filterResults.values);
        }
    }

    interface CursorHost {
        void changeCursor(Cursor cursor);

        CharSequence convertToString(Cursor cursor);

        Cursor getCurrentCursor();

        Cursor runQuery(CharSequence charSequence);
    }
}
