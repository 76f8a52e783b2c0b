/*
 * Supplies a Drawable as an image fetch result, rasterizing it to a bitmap first when
 * DrawableUtils says it needs transforming; the nested Factory builds one fetcher per Drawable and
 * its options.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements ImageFetcher {
    private final Drawable drawable;
    private final ImageOptions options;

    public DrawableFetcher(Drawable drawable, ImageOptions options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> continuation) {
        // When a transform is needed, the drawable is drawn to a bitmap at the options' size,
        // scale and precision and wrapped with the context's resources; the same flag is passed on
        // to DrawableResult.
        boolean shouldTransform = DrawableUtils.shouldTransform(drawable);
        Drawable currentDrawable = drawable;
        if (shouldTransform) {
            Bitmap bitmap = DrawableTransformer.INSTANCE.toBitmap(drawable, options.width, options.height, options.scale, options.precision);
            Resources resources = options.context.getResources();
            currentDrawable = new BitmapDrawable(resources, bitmap);
        }
        return new DrawableResult(currentDrawable, shouldTransform, DataSource.MEMORY);
    }

    public static final class Factory implements ImageFetcher.Factory {
        @Override
        public ImageFetcher create(Object obj, ImageOptions options) {
            return new DrawableFetcher((Drawable) obj, options);
        }
    }
}
