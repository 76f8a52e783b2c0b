/*
 * A Glide LocalUriFetcher that opens a content URI as an AssetFileDescriptor. Glide's base fetcher
 * calls loadResource to open the data and calls close to release it once the load finishes or is
 * cancelled.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ManagedSubscriptionsPolicy extends LocalUriFetcher {
    public ManagedSubscriptionsPolicy(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final Class<AssetFileDescriptor> getDataClass() {
        // Tells Glide which data type this fetcher yields, so that decoders for
        // AssetFileDescriptor are chosen.
        return AssetFileDescriptor.class;
    }

    @Override
    protected final void close(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    protected final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opens the URI read-only through the content resolver. If the provider returns a null
        // descriptor, that becomes a FileNotFoundException naming the URI, and the load fails.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor;
        }
        throw new FileNotFoundException("FileDescriptor is null for: ".concat(String.valueOf(uri)));
    }
}
