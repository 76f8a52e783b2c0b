/*
 * Lets Glide's GIF decoder borrow and return frame bitmaps and scratch arrays through Glide's
 * shared pools instead of allocating new ones each time. Bitmaps always go through the BitmapPool,
 * while the ArrayPool may be null.
 */
package o;

import android.graphics.Bitmap;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class PoolAdapter implements GifDecoder.BitmapProvider {
    private final BitmapPool bitmapPool;
    private final ArrayPool arrayPool;

    public PoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty does not clear a reused bitmap, so it may still hold earlier pixels.
        return this.bitmapPool.getDirty(width, height, config);
    }

    @Override
    public final void release(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public final byte[] obtainByteArray(int size) {
        // Without an ArrayPool, arrays are allocated fresh and the matching release calls drop
        // them for garbage collection.
        return this.arrayPool == null?new byte[size]:this.arrayPool.get(size, byte[].class);
    }

    @Override
    public final void release(byte[] array) {
        if(this.arrayPool != null) {
            this.arrayPool.put(array);
        }
    }

    @Override
    public final int[] obtainIntArray(int size) {
        return this.arrayPool == null?new int[size]:this.arrayPool.get(size, int[].class);
    }

    @Override
    public final void release(int[] array) {
        if(this.arrayPool != null) {
            this.arrayPool.put(array);
        }
    }
}
