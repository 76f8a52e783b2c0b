/*
 * Contract for a bitmap pool's storage policy: creating, sizing, keying, recycling and taking
 * bitmaps.
 */
package common;

import android.graphics.Bitmap;

interface BitmapPoolStrategy {

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    int getByteCount(Bitmap bitmap);

    String formatKey(int width, int height, Bitmap.Config config);

    String keyOf(Bitmap bitmap);

    void recycle(Bitmap bitmap);

    Bitmap takeFromPool();
}
