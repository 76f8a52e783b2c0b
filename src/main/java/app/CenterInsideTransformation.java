/*
 * Glide bitmap transformation that scales an image down to fit inside the requested size through
 * TransformationUtils.centerInside. All instances count as equal, share one fixed hash code and
 * write the same ID bytes into the disk cache key, so cached results made by any instance are
 * reused by the others.
 */
package app;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class CenterInsideTransformation
  extends BitmapTransformation
{
  private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CHARSET);
  
  @Override
  protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
  {
    return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    return other instanceof CenterInsideTransformation;
  }
  
  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest)
  {
    messageDigest.update(ID_BYTES);
  }
  
  @Override
  public final int hashCode()
  {
    return -670243078;
  }
}
