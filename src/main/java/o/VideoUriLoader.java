/*
 * Builds load data for media-store video URIs. handles accepts only media-store URIs with a video
 * path segment, and buildLoadData returns a fetcher keyed by the URI only when the size is valid
 * and the target-frame option is -1. The nested factory creates a new loader from its stored
 * context on each build call.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public final class VideoUriLoader implements ModelLoader {
    private final Context context;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return UriChecks.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public VideoUriLoader(Context context) {
        // Keeps only the application context of the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        if (!UriChecks.isValidDimensions(width, height)) {
            return null;
        }
        Long l;
        Option option = VideoDecoder.TARGET_FRAME;
        // The option's default applies when it is not set; if the resulting frame is null or
        // anything other than -1, this loader declines by returning null.
        if (options.values.containsKey(option)) {
            l = (Long) options.values.get(option);
        } else {
            l = (Long) option.defaultValue;
        }
        if (l == null || l.longValue() != -1) {
            return null;
        }
        Context context = this.context;
        return new ModelLoader.LoadData<>(new UriKey(uri), MediaFetchers.buildFetcher(context, uri, new MediaFetchers.ContentResolverHolder(context.getContentResolver())));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new VideoUriLoader(this.context);
        }
    }
}
