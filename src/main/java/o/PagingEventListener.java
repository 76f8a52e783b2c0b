package o;

import androidx.paging.LoadType;
import androidx.paging.PagingState;

/**
 * Receives paging requests for a key and value type.
 */
public interface PagingEventListener<Key, Value> {

    void onPagingDataPresented();

    void onPageInserted(PagingState<Key, Value> page);

    void onPageDropped(PagingState<Key, Value> page);

    void onStateChanged(LoadType loadType, PagingState<Key, Value> state);
}
