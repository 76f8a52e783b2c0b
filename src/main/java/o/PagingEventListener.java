package o;

import androidx.paging.LoadType;

/**
 * Receives paging requests for a key and value type.
 */
public interface PagingEventListener<Key, Value> {

    void onPagingDataPresented();

    void onPageInserted(PagingSnapshot<Key, Value> page);

    void onPageDropped(PagingSnapshot<Key, Value> page);

    void onStateChanged(LoadType loadType, PagingSnapshot<Key, Value> state);
}
