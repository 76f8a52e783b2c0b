package o;

import androidx.compose.foundation.lazy.layout.DefaultLazyKey;
import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface LazyItemProvider {
    default Object getContentType(int i) {
        return null;
    }

    /**
     * Default keys come from the position, so an item's key changes whenever its index changes.
     */
    default Object getKey(int index) {
        return new DefaultLazyKey(index);
    }

    int getItemCount();

    default Map<Object, Integer> getKeyToIndexMap() {
        return MapsKt.emptyMap();
    }

    void Item(int index, Composer composer, int flags);
}
