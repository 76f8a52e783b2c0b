/*
 * Image details whose list, timestamp, index and matrix come from subclasses; a static factory
 * builds the concrete implementation, and writeTo hands only the index to an ExifData builder.
 */
package app;

import android.graphics.Matrix;
import androidx.camera.core.impl.utils.ExifData;

abstract class AbstractImageDetails implements ImageDetails {
    public static ImageDetails create(EntryList list, long timestamp, int index, Matrix matrix) {
        return new ImageDetailsImpl(list, timestamp, index, matrix);
    }

    @Override
    public void writeTo(ExifData.Builder builder) {
        // Only the index is passed; timestamp, list and matrix are not written.
        builder.ProtoBufTypeBuilder(getIndex());
    }

    @Override
    public abstract long getTimestamp();

    @Override
    public abstract EntryList getList();

    @Override
    public abstract int getIndex();

    @Override
    public abstract Matrix getMatrix();
}
