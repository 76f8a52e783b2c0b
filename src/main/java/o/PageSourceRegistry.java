/*
 * Holds PageSource objects keyed by int in a package-visible SparseArray.
 */
package o;

import android.util.SparseArray;

public final class PageSourceRegistry {
    final SparseArray<PageSource> sources = new SparseArray<>();
}
