package o;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final  class ParcelFileDescriptorAsset extends AssetFetcher<ParcelFileDescriptor> {
    /**
     * @param assetManager The AssetManager to obtain an {@link android.content.res.AssetFileDescriptor} from.
     * @param assetPath    The asset path from which to obtain an {@link android.content.res.AssetFileDescriptor}.
     *                     See {@link android.content.res.AssetManager#openFd(String)}
     */
    public ParcelFileDescriptorAsset(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected final ParcelFileDescriptor openAsset(AssetManager assetManager, String assetPath) throws IOException {
        // openFd only works for assets stored uncompressed. The returned descriptor covers the
        // whole containing file, and the asset's start offset and length are not kept.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    protected final void close(ParcelFileDescriptor data) throws IOException {
        // Closing the descriptor releases the file opened by openFd.
        data.close();
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
