package o;

import com.bumptech.glide.load.DataSource;

public interface RequestCallbacks {

    boolean isCancelled();

    void onComplete();

    interface Listener {
        void onStart();

        /**
         * A resource is reported with two keys; a failure carries the exception and no model.
         */
        void onResourceReady(CacheKey key, Object model, Fetcher<?> target, DataSource dataSource,
                             CacheKey firstKey);

        void onLoadFailed(CacheKey key, Exception e, Fetcher<?> target, DataSource dataSource);
    }
}
