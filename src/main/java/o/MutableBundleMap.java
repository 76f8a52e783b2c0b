/*
 * A BundleMap backed by an ArrayMap that can be changed after creation. Instances come only from
 * empty() or copyOf, which copies each key and its value from another bundle into a fresh map. put
 * and putAll then write into that map.
 */
package o;

import android.util.ArrayMap;

import java.util.Map;

/**
 * A special variant of {@link BundleMap} that can be mutated.
 */
public class MutableBundleMap extends BundleMap {

    private MutableBundleMap(Map<String, Object> map) {
        super(map);
    }

    public static MutableBundleMap empty() {
        return new MutableBundleMap(new ArrayMap<>());
    }

    /**
     * The copy gets its own map, so later puts do not change the source bundle's map.
     */
    public static MutableBundleMap copyOf(BundleMap bundle) {
        Map<String, Object> builder =  new ArrayMap<>();
        for (String key : bundle.keys()) {
            builder.put(key, bundle.getValue(key));
        }
        return new MutableBundleMap(builder);
    }

        public void put(String key, Object item) {
        map.put(key, item);
    }

    public void putAll(BundleMap other) {
        // If either map is null, nothing is copied. Otherwise entries from other overwrite
        // existing keys.
        if (map == null || other.map == null) {
            return;
        }

        map.putAll(other.map);
    }
}
