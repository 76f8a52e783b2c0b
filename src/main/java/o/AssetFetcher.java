/*
 * Glide data fetcher that opens one asset path through subclass hooks and reports the result as
 * local data. loadData opens the asset on the calling thread, stores it in a field and hands it to
 * the callback, or reports the IOException as a load failure. cleanup later passes that stored
 * value to the subclass close method.
 */
package o;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    protected abstract void close(T data) throws IOException;

    protected abstract T openAsset(AssetManager assetManager, String assetPath) throws IOException;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            T asset = openAsset(this.assetManager, this.assetPath);
            // Stored so cleanup can close it; if openAsset throws, the field keeps whatever it
            // held before.
            this.data = asset;
            callback.onDataReady(asset);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        T current = this.data;
        if (current != null) {
            try {
                close(current);
            } catch (IOException ignored) {
                // Failures while closing are ignored.
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
