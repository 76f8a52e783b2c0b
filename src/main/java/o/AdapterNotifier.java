/*
 * Forwards list-diff callbacks to a RecyclerView adapter, turning each insert, remove, move or
 * change report into the matching adapter notification.
 */
package o;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterNotifier implements ListUpdateCallback {
    private final RecyclerView.Adapter adapter;

    public AdapterNotifier(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onInserted(int i, int i2) {
        adapter.notifyItemRangeInserted(i, i2);
    }

    @Override
    public final void onRemoved(int i, int i2) {
        adapter.notifyItemRangeRemoved(i, i2);
    }

    @Override
    public final void onMoved(int i, int i2) {
        adapter.notifyItemMoved(i, i2);
    }

    @Override
    public final void onChanged(int i, int i2, Object obj) {
        // The payload is passed through unchanged, so the adapter can apply a partial bind instead
        // of fully rebinding the changed rows.
        adapter.notifyItemRangeChanged(i, i2, obj);
    }
}
