/*
 * Supplies the InputStream-specific hooks that AssetFetcher declares: openAsset opens the named
 * asset through AssetManager.open, close closes that stream, and getDataClass reports InputStream
 * as the data type.
 */
package o;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetFetcher {
    @Override
    protected final void close(Object object) throws IOException {
        ((InputStream) object).close();
    }

    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    protected final Object openAsset(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
