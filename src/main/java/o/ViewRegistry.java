/*
 * Groups four collections that start empty: views keyed by string, by long and by int, plus
 * TransitionValues keyed by view.
 */
package o;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

final class ViewRegistry {

    final ArrayMap<String, View> viewsByName;
    final LongSparseArray<View> viewList;
    final SparseArray<View> viewsById;
    final ArrayMap<View, TransitionValues> viewsByKey;

    ViewRegistry() {
        this.viewsByKey = new ArrayMap();
        this.viewsById = new SparseArray();
        this.viewList = new LongSparseArray();
        this.viewsByName = new ArrayMap();
    }
}
