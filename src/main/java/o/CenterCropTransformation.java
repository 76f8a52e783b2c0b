package o;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BaseBitmapTransformation {
    /**
     * All instances write these same bytes, so they share cached transformation results.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(KEY_CHARSET);

    @Override
    protected final Bitmap transform(ReusableBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapCropping.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        // The transformation has no state, so any two instances are equal.
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final void updateCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, where all instances are equal.
        return -599754482;
    }
}
