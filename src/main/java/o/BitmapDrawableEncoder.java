/*
 * Adapts a Glide Bitmap encoder so it can write BitmapDrawable resources to a file. encode unwraps
 * the drawable's bitmap into a BitmapResource backed by the given pool and hands it to the wrapped
 * encoder, which also decides the encode strategy.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

public final class BitmapDrawableEncoder implements ResourceEncoder {
  private final BitmapPool bitmapPool;
  private final ResourceEncoder<Bitmap> bitmapEncoder;

  public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
  }

  @Override
  public final boolean encode(Object data, File file, Options options) {
    // These casts assume data is a Resource holding a BitmapDrawable; anything else throws
    // ClassCastException.
    Resource resource = (Resource) data;
    BitmapDrawable drawable = (BitmapDrawable) resource.get();
    BitmapResource bitmapResource = new BitmapResource(drawable.getBitmap(), bitmapPool);

    return bitmapEncoder.encode(bitmapResource, file, options);
  }

  @Override
  public final EncodeStrategy getEncodeStrategy(Options options) {
    return bitmapEncoder.getEncodeStrategy(options);
  }
}
