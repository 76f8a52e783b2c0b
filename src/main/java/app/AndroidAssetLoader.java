package app;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class AndroidAssetLoader<Data> implements DataLoader<Uri, Data> {

    // Length of "file:///android_asset/"
    private static final int ASSET_PREFIX_LENGTH = 22;
    private final AssetFetcherFactory<Data> fetcher;

    public interface AssetFetcherFactory<Data> {
        Fetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }

    private final AssetManager assetManager;

    public AndroidAssetLoader(AssetManager assetManager,
                              AssetFetcherFactory<Data> fetcher) {
        this.assetManager = assetManager;
        this.fetcher = fetcher;
    }

    @Override
    public final DataLoader.Request<Data> createRequest(Uri model, int width, int height,
                                                        LoadOptions options) {
        return new DataLoader.Request<>(new ModelKey(model),
                fetcher.buildFetcher(assetManager, model.toString().substring(
                        ASSET_PREFIX_LENGTH)));
    }

    @Override
    public final boolean canHandle(Uri model) {
        // The empty check comes before get(0), so a file URI with no path segments is rejected
        // instead of throwing.
        return "file".equals(model.getScheme())
                && !model.getPathSegments().isEmpty()
                && "android_asset".equals(model.getPathSegments().get(0));
    }

    public static final class FileDescriptorFactory
            implements DataLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final DataLoader<Uri, ParcelFileDescriptor> build(
                MultiLoaderFactory multiFactory) {
            return new AndroidAssetLoader<>(assetManager, this);
        }

        @Override
        public final Fetcher<ParcelFileDescriptor> buildFetcher(
                AssetManager assetManager, String path) {
            return new FileDescriptorAssetFetcher(assetManager, path);
        }
    }

    public static final class StreamFactory
            implements DataLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        private final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final DataLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            return new AndroidAssetLoader<>(assetManager, this);
        }

        @Override
        public final Fetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new StreamAssetFetcher(assetManager, path);
        }
    }
}
