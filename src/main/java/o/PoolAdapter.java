package o;

import android.graphics.Bitmap;

/**
 * Bitmaps always go through bitmapPool. Arrays go through arrayPool only when it is non-null.
 */
public final class PoolAdapter implements InstallationTokenResult.BitmapArrayPool {
    private final BitmapPool bitmapPool;
    private final ArrayPool arrayPool;

    public PoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return this.bitmapPool.obtainMutableBitmap(width, height, config);
    }

    @Override
    public final void releaseBitmap(Bitmap bitmap) {
        this.bitmapPool.releaseBitmap(bitmap);
    }

    @Override
    public final byte[] getByteArray(int size) {
        // Without an array pool, a new zero-filled array of exactly size is returned. The matching
        // put call then drops it.
        return this.arrayPool == null?new byte[size]:this.arrayPool.get(size, byte[].class);
    }

    @Override
    public final void putByteArray(byte[] array) {
        // Same null check as the getters, so a pool-less adapter accepts returned arrays without
        // failing.
        if(this.arrayPool != null) {
            this.arrayPool.put(array);
        }
    }

    @Override
    public final int[] getIntArray(int size) {
        return this.arrayPool == null?new int[size]:this.arrayPool.get(size, int[].class);
    }

    @Override
    public final void putIntArray(int[] array) {
        if(this.arrayPool != null) {
            this.arrayPool.put(array);
        }
    }
}
