/*
 * Keeps encoders paired with data classes in append order and hands back the first one whose class
 * accepts a requested type.
 */
package o;


import com.bumptech.glide.load.Encoder;
import java.util.ArrayList;
import java.util.List;

public final class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    static final class Entry<T> {
        final Class<T> dataClass;
        final Encoder<T> encoder;

        Entry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    public final <Z> void append(Class<Z> dataClass, Encoder<Z> encoder) {
        synchronized (this) {
            this.entries.add(new Entry<>(dataClass, encoder));
        }
    }

    /**
     * Scans under the lock in append order and returns null if nothing matches; after appending
     * Object with A and then String with B, get(String.class) yields A, because the first entry
     * already matches.
     */
    public final <Z> Encoder<Z> get(Class<Z> dataClass) {
        synchronized (this) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                Entry<?> entry = this.entries.get(i);
                if (entry.dataClass.isAssignableFrom(dataClass)) {
                    return (Encoder<Z>) entry.encoder;
                }
            }
            return null;
        }
    }
}
