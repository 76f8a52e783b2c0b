/*
 * Glide bitmap transformation that scales the source and crops it around its center to fill the
 * requested output size.
 */
package o;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    /**
     * These bytes feed the disk cache key, so cached results are shared with any transformation
     * that writes the same identifier.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        // Every instance compares equal and shares a fixed hash code, since the transformation has
        // no parameters, so the cache treats all instances as one key.
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
