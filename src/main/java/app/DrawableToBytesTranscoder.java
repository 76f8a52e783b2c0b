/*
 * Turns a Glide drawable resource into bytes by checking its concrete type. A BitmapDrawable's
 * bitmap is wrapped in a BitmapResource tied to bitmapPool and handed to the bitmap transcoder. A
 * GifDrawable resource goes to the GIF transcoder as it is. Any other drawable type yields a null
 * result.
 */
package app;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    private final BitmapPool bitmapPool;

    private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;

    private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableToBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapEncoder, ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawableToTranscode = resource.get();

        Resource<byte[]> result = null;

        if (drawableToTranscode instanceof BitmapDrawable) {
            Bitmap bitmapToTranscode = ((BitmapDrawable) drawableToTranscode).getBitmap();
            // A BitmapDrawable with no bitmap passes null on to the bitmap transcoder instead of a
            // wrapped resource.
            result = bitmapEncoder.transcode(bitmapToTranscode != null ? new BitmapResource(bitmapToTranscode, bitmapPool) : null, options);
        } else if (drawableToTranscode instanceof GifDrawable) {
            // The unchecked cast holds because the instanceof check above proved the drawable is
            // a GifDrawable. The same handle is passed on.
            result = gifEncoder.transcode((Resource<GifDrawable>) (Resource) resource, options);
        }

        // Stays null for any drawable that is neither a BitmapDrawable nor a GifDrawable.
        return result;
    }
}
