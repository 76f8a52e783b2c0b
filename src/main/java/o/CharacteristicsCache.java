package o;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper for {@link CameraCharacteristics} that keeps values retrieved from the
 * characteristics object for later reuse.
 */
public class CharacteristicsCache {
    /**
     * Interface to a value reader that is passed to the cache to perform the actual
     * value retrieval.
     */
    public interface ValueReader {
        /**
         * @param key The key to be retrieved.
         * @param <T> The type associated with the key.
         *
         * @return The value associated with the requested key.
         */
        <T> T read(CameraCharacteristics.Key<T> key);
    }

    final private Map<CameraCharacteristics.Key<?>, Object> mCache =
            new HashMap<>();
    final private ValueReader mValueReader;

    private CharacteristicsCache(CameraCharacteristics characteristics) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mValueReader = new CharacteristicsAccessor(characteristics);
            return;
        }

        mValueReader = new CharacteristicsAccessor(characteristics);
    }

    /**
     * Wrap a {@link CameraCharacteristics} object in this cache wrapper.
     *
     * @param cameraCharacteristics The underlying {@link CameraCharacteristics} object.
     *
     * @return The wrapper class that includes caching.
     */
    public static CharacteristicsCache wrap(CameraCharacteristics cameraCharacteristics) {
        return new CharacteristicsCache(cameraCharacteristics);
    }

    private boolean isSensorOrientation(CameraCharacteristics.Key<?> key) {
        return key.equals(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        // Sensor orientation is always read from the reader and never cached.
        if (isSensorOrientation(key)) {
            return mValueReader.read(key);
        }

        Object value;
        synchronized (this) {
            value = mCache.get(key);
            if (value == null) {
                // Values not found in the cache are read once and stored when non-null.
                value = mValueReader.read(key);
                if (value != null) {
                    mCache.put(key, value);
                }
            }
        }

        return (T) value;
    }
}
