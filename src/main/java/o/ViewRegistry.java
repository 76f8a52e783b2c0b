package o;

import android.util.SparseArray;
import android.view.View;

/**
 * Four separate view lookups: by name, by id, as a list, and per-view state.
 */
final class ViewRegistry {

    final ObjectMap<String, View> viewsByName;
    final SparseList<View> viewList;
    final SparseArray<View> viewsById;
    final ObjectMap<View, ViewState> viewsByKey;

    ViewRegistry() {
        this.viewsByKey = new ObjectMap();
        this.viewsById = new SparseArray();
        this.viewList = new SparseList();
        this.viewsByName = new ObjectMap();
    }
}
