/*
 * Clears the selected positions of one group in a SelectionAdapter when a view is clicked.
 */
package o;

import android.view.View;

import java.util.AbstractCollection;
import java.util.HashSet;

public final class ClearSelectionClickListener implements View.OnClickListener {
    private SelectionAdapter adapter;
    private int groupPosition;

    @Override
    public final void onClick(View view) {
        SelectionAdapter selectionAdapter = this.adapter;
        int n = this.groupPosition;
        AbstractCollection collection = (HashSet<Integer>) selectionAdapter.selections.get(n);
        // A group with no selection set is left alone and nothing redraws; otherwise the set is
        // emptied in place, so the adapter keeps the same object, and the list is refreshed.
        if (collection != null) {
            collection.clear();
            selectionAdapter.notifyDataSetChanged();
        }
    }

    public ClearSelectionClickListener(SelectionAdapter selectionAdapter, int i) {
        this.adapter = selectionAdapter;
        this.groupPosition = i;
    }
}
