/*
 * Static helpers that turn Bundles into typed values: lists and sparse arrays of objects built by
 * a BundleReader.Reader, string-only maps, and lookups that fall back to a default when a key
 * holds no Bundle or integer list.
 */
package o;

import android.os.Bundle;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * Reads the bundles in list order, so the result has one element per input bundle at the same
     * index.
     */
    public static <T extends BundleReader> ImmutableList<T> toImmutableList(BundleReader.Reader<T> creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (int i = 0; i < bundles.size(); i++) {
            builder.add(creator.read(bundles.get(i)));
        }
        builder.forceCopy = true;
        return ImmutableList.asImmutableList(builder.contents, builder.size);
    }

    /**
     * Keeps each integer key and replaces only its value with the object the creator reads; the
     * new array is presized to the input count.
     */
    public static <T extends BundleReader> SparseArray<T> toSparseArray(BundleReader.Reader<T> creator, SparseArray<Bundle> bundles) {
        SparseArray<T> array = new SparseArray(bundles.size());
        for (int i = 0; i < bundles.size(); i++) {
            array.put(bundles.keyAt(i), creator.read(bundles.valueAt(i)));
        }
        return array;
    }

    /**
     * Only entries whose getString result is non-null are kept, so keys holding other types are
     * dropped; the Bundle.EMPTY instance itself short-circuits to an empty map.
     */
    public static ImmutableMap<String, String> bundleToMap(Bundle bundle) {
        if (bundle == Bundle.EMPTY) {
            return ImmutableMap.of();
        }
        AbstractMap<String, String> map = new HashMap<>();
        if (bundle != Bundle.EMPTY) {
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        return ImmutableMap.copyOf(map);
    }

    /**
     * Returns defaultValue both when the key is absent and when getBundle yields null for it.
     */
    public static Bundle getBundleOrDefault(Bundle owner, String key, Bundle defaultValue) {
        Bundle result = owner.getBundle(key);
        return result != null ? result : defaultValue;
    }

    public static ArrayList<Integer> getIntegerArrayListOrDefault(Bundle owner, String key, ArrayList<Integer> defaultValue) {
        ArrayList<Integer> result = owner.getIntegerArrayList(key);
        return result != null ? result : defaultValue;
    }

    /**
     * A null bundle is ignored.
     */
    public static void setClassLoader(Bundle bundle) {
        if (bundle != null) {
            // The class loader is passed through the dispatcher before it is applied.
            bundle.setClassLoader((ClassLoader) ClassLoaders.invoke(new Object[]{BundleUtils.class.getClassLoader()}, -290531781, 290531797, (int) System.currentTimeMillis()));
        }
    }
}
