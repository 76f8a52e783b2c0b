/*
 * RecyclerView adapter whose items live in a ListDiffer; the differ reports list updates through
 * an AdapterUpdateCallback that wraps this adapter.
 */
package app;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DifferListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ListDiffer.ListListener<T> dataListener = new ListDiffer.ListListener<T>() {

    };

    public final ListDiffer<T> dataSource;

    /**
     * The item callback feeds the differ's config. The listener added after the differ exists
     * overrides nothing.
     */
    public DifferListAdapter(DiffHelper.ItemCallback<T> itemCallback) {
        AdapterUpdateCallback adapterListUpdateCallback = new AdapterUpdateCallback(this);
        DifferConfig.Builder<T> config = new DifferConfig.Builder<>(itemCallback);
        dataSource = new ListDiffer<>(adapterListUpdateCallback, config.build());
        dataSource.listeners.add(dataListener);
    }

    @Override
    public int getItemCount() {
        // Reads the differ's current list on each call.
        return dataSource.currentList.size();
    }
}
