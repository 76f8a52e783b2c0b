/*
 * Decodes an ImageDecoder source into a Bitmap with the platform decoder, passing the header
 * listener through. It wraps the result in a resource holder tied to a NoOpBitmapStore instance.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder extends ImageSourceDecoder<Bitmap> {
    private final BitmapStore bitmapPool = new NoOpBitmapStore();

    @Override
    public final DecodedResource<Bitmap> decode(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, onHeaderDecodedListener);
        // The dimensions are only read when verbose logging is enabled.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        return new BitmapResourceHolder(bitmap, this.bitmapPool);
    }
}
