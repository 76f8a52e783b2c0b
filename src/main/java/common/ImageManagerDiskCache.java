/*
 * Glide disk cache factory that keeps images in a named subfolder of the app's cache directory,
 * with a fixed size limit.
 */
package common;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import android.content.Context;

import java.io.File;

public final class ImageManagerDiskCache extends DiskLruCacheFactory {
    public ImageManagerDiskCache(final Context context) {
        this(context, "image_manager_disk_cache");
    }

    private ImageManagerDiskCache(final Context context, final String cacheName) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public final File getCacheDirectory() {
                // The directory is looked up only when Glide calls the getter. A null cache dir
                // yields null, and a null name falls back to the cache root itself.
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    return null;
                }
                if (cacheName != null) {
                    return new File(cacheDir, cacheName);
                }
                return cacheDir;
            }
        }, 262144000L); // 250 MB
    }
}
