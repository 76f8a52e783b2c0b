/*
 * A Glide model loader for image data URLs. handles() accepts a model by its string form, and
 * buildLoadData pairs an ObjectKey of the model with a DataFetcher. That fetcher decodes the
 * string through a DataDecoder only when Glide calls loadData, and gives the result back to the
 * decoder's close in cleanup. DataUrlFactory provides a decoder whose result is an InputStream
 * over the base64-decoded bytes.
 */
package o;

import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DataUrlLoader<Model, Data> implements ModelLoader<Model, Data> {

    private final DataDecoder<Data> decoder;

    public DataUrlLoader(DataDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(Model model, int i, int height, Options options) {
        // The cache key is the model object itself, and the fetcher receives the model's
        // toString() form. The size and options arguments play no part in the result.
        return new ModelLoader.LoadData<Data>(new ObjectKey(model), new DataFetcher<>(model.toString(), this.decoder));
    }

    @Override
    public final boolean handles(Model model) {
        // This is a case-sensitive prefix test. For example, "data:image/png;base64,..." matches,
        // but "DATA:image/png..." does not.
        return model.toString().startsWith("data:image");
    }

    /**
     * Contract between the fetcher and a decoder: decode signals an unusable URL by throwing
     * IllegalArgumentException, and close releases whatever decode returned.
     */
    public interface DataDecoder<T> {

        void close(T t) throws IOException;

        Class<T> getDataClass();

        T decode(String str) throws IllegalArgumentException;
    }

    static final class DataFetcher<Data> implements com.bumptech.glide.load.data.DataFetcher<Data> {

        private final String url;
        private final DataDecoder<Data> decoder;
        /**
         * Holds the decoded result from loadData until cleanup. It stays null if decode threw.
         */
        private Data data;

        DataFetcher(String url, DataDecoder<Data> decoder) {
            this.url = url;
            this.decoder = decoder;
        }

        @Override
        public final void loadData(Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Data> callback) {
            try {
                // Decoding runs synchronously on the thread that calls loadData, so the callback
                // fires before loadData returns.
                this.data = this.decoder.decode(this.url);
                callback.onDataReady(this.data);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught here. This includes the decoder's own
                // checks, and Android's Base64.decode throws the same type on bad padding.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public final void cleanup() {
            try {
                // An IOException from closing is swallowed, so cleanup never fails.
                this.decoder.close(this.data);
            } catch (IOException e) {

            }
        }

        @Override
        public final Class<Data> getDataClass() {
            return this.decoder.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            // Reported as LOCAL because the bytes come from the URL string itself and no I/O is
            // done.
            return DataSource.LOCAL;
        }

        /**
         * There is nothing to interrupt, because decoding finishes inside loadData.
         */
        @Override
        public final void cancel() {

        }
    }

    /**
     * The factory builds loaders that share one InputStream decoder, created once per factory.
     */
    public static final class DataUrlFactory<Model> implements ModelLoaderFactory<Model, InputStream> {

        private final DataDecoder<InputStream> decoder;

        public DataUrlFactory() {
            this.decoder = new DataDecoder() {
                @Override
                public final void close(Object data) throws IOException {
                    ((InputStream) data).close();
                }

                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final Object decode(String url) throws IllegalArgumentException {
                    if (!url.startsWith("data:image")) {
                        throw new IllegalArgumentException("Not a valid image data URL.");
                    } else {
                        // The first comma separates the header from the payload. In
                        // "data:image/png;base64,iVBOR..." it sits at index 21, so the header
                        // "data:image/png;base64" passes the ";base64" check and decoding starts
                        // at index 22.
                        int commaIndex = url.indexOf(',');
                        if (commaIndex == -1) {
                            throw new IllegalArgumentException("Missing comma in data URL.");
                        } else if (!url.substring(0, commaIndex).endsWith(";base64")) {
                            throw new IllegalArgumentException("Not a base64 image data URL.");
                        } else {
                            // Flag 0 is Base64.DEFAULT. Each call returns a new stream over a new
                            // byte array.
                            byte[] data = Base64.decode(url.substring(commaIndex + 1), 0);
                            return new ByteArrayInputStream(data);
                        }
                    }
                }
            };
        }

        @Override
        public final void teardown() {}

        @Override
        public final ModelLoader<Model, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new DataUrlLoader<>(this.decoder);
        }
    }
}
