/*
 * Glide loader that hands back the model itself as the loaded data, with no fetching or
 * conversion. The Factory always supplies the shared loader instance. For any model, buildLoadData
 * pairs an ObjectKey built from that model with an ObjectFetcher, and the fetcher gives the model
 * straight to Glide's callback.
 */
package o;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared instance serves every type parameter through an unchecked cast, which works
     * because the loader keeps no per-type state.
     */
    private static final IdentityModelLoader<?> instance = new IdentityModelLoader<Object>();

    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) instance;
    }

    @Deprecated public IdentityModelLoader() {
    }

    @Override
    public final LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // The cache key is built from the model itself, so equal models share cached results.
        return new LoadData<>(new ObjectKey(model), new ObjectFetcher<>(model));
    }

    @Override
    public final boolean handles(Model model) {
        // Claims every model, so this loader accepts any input registered for it.
        return true;
    }

    public static final class Factory<Model> implements ModelLoaderFactory<Model, Model> {

        private static final IdentityModelLoader.Factory<?> instance = new IdentityModelLoader.Factory<Object>();

        public static <T> Factory<T> getInstance() {
            return (Factory<T>) instance;
        }

        @Deprecated public Factory() {
        }

        @Override
        public final void teardown() {}

        @Override
        public final ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return IdentityModelLoader.getInstance();
        }
    }

    static final class ObjectFetcher<Model> implements DataFetcher<Model> {

        private final Model model;

        ObjectFetcher(Model model) {
            this.model = model;
        }

        @Override
        public final void loadData(Priority priority, DataCallback<? super Model> callback) {
            // Delivers synchronously on the calling thread; nothing is opened, so cleanup and
            // cancel have nothing to undo.
            callback.onDataReady(model);
        }

        @Override
        public final void cleanup() {
            // Do nothing.
        }

        @Override
        public final void cancel() {
            // Do nothing.
        }

        @Override
        public final Class<Model> getDataClass() {
            // Reports the model's runtime class, so a null model would throw NullPointerException
            // here.
            return (Class<Model>) model.getClass();
        }

        @Override
        public final DataSource getDataSource() {
            // Glide treats the data as local.
            return DataSource.LOCAL;
        }
    }
}
