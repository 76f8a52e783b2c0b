/*
 * Pool contract for reusing bitmaps: obtain one by size and config, return it, and clear or trim
 * held memory.
 */
package o;

import android.graphics.Bitmap;

public interface BitmapRecyclePool {
    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    Bitmap obtainMutableBitmap(int width, int height, Bitmap.Config config);

    void releaseBitmap(Bitmap bitmap);

    void clearPool();

    void trimMemory(int level);
}
