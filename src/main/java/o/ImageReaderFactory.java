/*
 * Creates an ImageReader from width, height, format and max-image count, and wraps it as an
 * ImageSource.
 */
package o;

import android.media.ImageReader;

public final class ImageReaderFactory {
    public static ImageSource create(int i, int i2, int i3, int i4) {
        return new ImageReaderSource(ImageReader.newInstance(i, i2, i3, i4));
    }
}
