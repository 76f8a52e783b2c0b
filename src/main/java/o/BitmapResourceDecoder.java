/*
 * Decodes a source object into a resource by asking it for a copy of its bitmap and wrapping that
 * copy together with the bitmap store this decoder was built with.
 */
package o;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapResourceDecoder implements DataDecoder {
    private final BitmapStore bitmapStore;

    @Override
    public final boolean handles(Object obj, BlockTypeConstants blockTypeConstants) throws IOException {
        return true;
    }

    public BitmapResourceDecoder(BitmapStore bitmapStore) {
        this.bitmapStore = bitmapStore;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, BlockTypeConstants blockTypeConstants) throws IOException {
        Bitmap copyBitmap = ((InstallationTokenResult) obj).copyBitmap();
        // A null bitmap copy gives a null result rather than an empty resource; the width and
        // height arguments play no part.
        return copyBitmap == null ? null : new List(copyBitmap, this.bitmapStore);
    }
}
