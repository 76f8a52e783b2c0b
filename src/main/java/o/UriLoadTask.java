/*
 * Runnable that clears the loader's loadScheduled flag and then loads the stored URI on whichever
 * thread runs it.
 */
package o;

import android.net.Uri;

public final class UriLoadTask implements Runnable {
    public final UriLoaders.Loader loader;
    public final Uri uri;

    public UriLoadTask(UriLoaders.Loader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    @Override
    public final void run() {
        UriLoaders.Loader loader = this.loader;
        Uri uri = this.uri;
        loader.loadScheduled = false;
        loader.load(uri);
    }
}
