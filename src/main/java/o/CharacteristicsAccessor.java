/*
 * Reads values directly from a camera characteristics object, one key at a time, as the reader for
 * the cache interface it implements.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

class CharacteristicsAccessor implements CharacteristicsCache.ValueReader {
    protected final CameraCharacteristics characteristics;

    CharacteristicsAccessor(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public <T> T read(CameraCharacteristics.Key<T> key) {
        return this.characteristics.get(key);
    }
}
