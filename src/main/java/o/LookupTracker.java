/*
 * Keeps listeners grouped under integer ids. Each listener is held only through a WeakReference,
 * so registering it does not keep it alive. A SparseIntArray field sits beside the listener map.
 */
package o;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class LookupTracker {
    // Listeners are grouped by id and held weakly.
    private HashMap<Integer, HashSet<WeakReference<Listener>>> listeners = new HashMap<>();
    private SparseIntArray intValues = new SparseIntArray();

    public interface Listener {
    }

    public final void addListener(int i, Listener listener) {
        // The set for an id is created on first use. Adding the same listener twice stores two
        // entries, because WeakReference uses identity equality.
        HashSet<WeakReference<Listener>> hashSet = this.listeners.get(Integer.valueOf(i));
        if (hashSet == null) {
            hashSet = new HashSet<>();
            this.listeners.put(Integer.valueOf(i), hashSet);
        }
        hashSet.add(new WeakReference<>(listener));
    }
}
