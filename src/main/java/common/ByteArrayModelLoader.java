/*
 * Lets Glide load from an in-memory byte array by handing the array to a DataWrapper that turns it
 * into the data type Glide decodes. Each of the two factories builds a loader whose wrapper yields
 * either a ByteBuffer or an InputStream. For each request the loader creates a fetcher that
 * delivers the wrapped data synchronously. Neither wrapper copies the array along this path.
 */
package common;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayModelLoader<Data> implements ModelLoader<byte[], Data> {
    private final DataWrapper<Data> wrapper;

    /**
     * Supplies both the class reported to Glide and the conversion from raw bytes, so the two must
     * agree on type.
     */
    public interface DataWrapper<T> {
        Class<T> getDataClass();
        T decode(byte[] data);
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(byte[] model, int width, int height, Options options) {
        // ObjectKey relies on the array's own equals and hashCode, which for arrays mean identity,
        // so two arrays holding equal bytes get separate cache entries.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, this.wrapper));
    }

    @Override
    public final boolean handles(byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    public ByteArrayModelLoader(DataWrapper<Data> wrapper) {
        this.wrapper = wrapper;
    }

    static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final DataWrapper<Data> wrapper;

        ByteArrayFetcher(byte[] bytes, DataWrapper<Data> wrapper) {
            this.bytes = bytes;
            this.wrapper = wrapper;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Decoding happens on the calling thread and the callback fires before loadData
            // returns, which is why cancel and cleanup have nothing to stop or release.
            callback.onDataReady(this.wrapper.decode(this.bytes));
        }

        @Override
        public final void cleanup() {}

        @Override
        public final void cancel() {}

        @Override
        public final Class<Data> getDataClass() {
            return this.wrapper.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public final void teardown() {}

        @Override
        public final ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new DataWrapper<ByteBuffer>() {
                @Override
                public final Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public final ByteBuffer decode(byte[] model) {
                    // The buffer shares the model array, so later writes to the array show through
                    // it.
                    return ByteBuffer.wrap(model);
                }
            });
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public final void teardown() {}

        @Override
        public final ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new DataWrapper<InputStream>() {
                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final InputStream decode(byte[] model) {
                    // Reads straight from the model array without copying it.
                    return new ByteArrayInputStream(model);
                }
            });
        }
    }
}
