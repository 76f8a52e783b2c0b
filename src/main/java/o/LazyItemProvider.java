/*
 * Describes the items of a Compose lazy layout: a count and a composable per index, plus keys,
 * content types and a key-to-index map that have defaults.
 */
package o;

import androidx.compose.foundation.lazy.layout.Lazy_androidKt;
import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface LazyItemProvider {
    default Object getContentType(int i) {
        return null;
    }

    default Object getKey(int index) {
        // The default key comes from Compose's getDefaultLazyLayoutKey and is derived from the
        // index alone, so it does not follow an item if items move.
        return Lazy_androidKt.getDefaultLazyLayoutKey(index);
    }

    int getItemCount();

    default Map<Object, Integer> getKeyToIndexMap() {
        return MapsKt.emptyMap();
    }

    void Item(int index, Composer composer, int flags);
}
