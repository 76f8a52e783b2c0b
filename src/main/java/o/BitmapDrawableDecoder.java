/*
 * Wraps any decoder that turns some data type into a Bitmap so the result comes back as a
 * BitmapDrawable resource instead. Both the handles check and the decoding are passed straight to
 * the wrapped decoder; only the decoded Bitmap resource is then wrapped, using the Resources given
 * at construction.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    private final Resources resources;
    private final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    /**
     * Both arguments are required and are checked in order, so a null Resources fails before
     * bitmapDecoder is looked at.
     */
    public BitmapDrawableDecoder(final Resources resources, final ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        if (resources == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.resources = resources;
        if (bitmapDecoder == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bitmapDecoder = bitmapDecoder;
    }
    
    @Override
    public final boolean handles(final DataType dataType, final Options options) throws IOException {
        // Accepts exactly the data the wrapped decoder accepts, since nothing else is checked
        // here.
        return this.bitmapDecoder.handles(dataType, options);
    }
    
    @Override
    public final Resource<BitmapDrawable> decode(final DataType dataType, final int width, final int height, final Options options) throws IOException {
        final Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(dataType, width, height, options);
        // A null from the wrapped decoder means it could not decode this data, and that is passed
        // on unchanged rather than wrapped.
        if (bitmapResource == null) {
            return null;
        }
        // Wraps the Bitmap resource together with the Resources in a LazyBitmapDrawableResource.
        return LazyBitmapDrawableResource.obtain(this.resources, bitmapResource);
    }
}
