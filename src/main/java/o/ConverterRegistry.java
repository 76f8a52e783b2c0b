/*
 * Registers decoders under string keys and returns those that match a data class and a resource
 * class. add files an entry into a per-key bucket, creating the bucket and appending the key to
 * the ordered keys list on first use. Both lookups then walk the keys in that order and each
 * bucket in insertion order, so earlier keys and earlier entries come first in the results. Every
 * read and write locks the registry itself.
 */
package o;

import com.bumptech.glide.load.ResourceDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConverterRegistry {
    /**
     * The order of this list sets lookup priority, and a bucket whose key is absent from it is
     * never visited.
     */
    public final List<String> keys = new ArrayList();
    private final Map<String, List<Entry<?, ?>>> entriesByKey = new HashMap();

    static final class Entry<T, R> {
        final ResourceDecoder<T, R> converter;
        private final Class<T> dataClass;
        final Class<R> resourceClass;

        public Entry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> converter) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }

        /**
         * True when the entry's data class is the requested one or a supertype of it, and the
         * entry's resource class can be assigned to the requested one; for example, an entry from
         * InputStream to Bitmap handles FileInputStream to Object, but not Object to Bitmap.
         */
        public final boolean handles(Class<?> otherDataClass, Class<?> otherResourceClass) {
            return this.dataClass.isAssignableFrom(otherDataClass) && otherResourceClass.isAssignableFrom(this.resourceClass);
        }
    }

    public final <T, R> void add(String key, ResourceDecoder<T, R> converter, Class<T> dataClass, Class<R> resourceClass) {
        synchronized (this) {
            getEntries(key).add(new Entry<>(dataClass, resourceClass, converter));
        }
    }

    public final <T, R> List<ResourceDecoder<T, R>> getConverters(Class<T> dataClass, Class<R> resourceClass) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            for (String key : this.keys) {
                List<Entry<?, ?>> entries = this.entriesByKey.get(key);
                if (entries != null) {
                    for (Entry<?, ?> entry : entries) {
                        if (entry.handles(dataClass, resourceClass)) {
                            arrayList.add(entry.converter);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Unlike getConverters, this lists each matching resource class only once, at the position of
     * its first match.
     */
    public final <T, R> List<Class<R>> getRegisteredResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            for (String key : this.keys) {
                List<Entry<?, ?>> entries = this.entriesByKey.get(key);
                if (entries != null) {
                    for (Entry<?, ?> entry : entries) {
                        if (entry.handles(dataClass, resourceClass)) {
                            Class<?> cls = entry.resourceClass;
                            if (!arrayList.contains(cls)) {
                                arrayList.add(cls);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    private List<Entry<?, ?>> getEntries(String key) {
        List<Entry<?, ?>> list;
        // When called from add, the registry lock is already held; Java monitors are reentrant, so
        // taking it again here does not block.
        synchronized (this) {
            if (!this.keys.contains(key)) {
                this.keys.add(key);
            }
            list = this.entriesByKey.get(key);
            if (list == null) {
                ArrayList arrayList = new ArrayList();
                this.entriesByKey.put(key, arrayList);
                list = arrayList;
            }
        }
        return list;
    }
}
