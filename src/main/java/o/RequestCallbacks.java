/*
 * Contract for a load request that reports cancellation and completion, with a nested listener
 * receiving start, success with its fetcher and data source, and failure notifications.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface RequestCallbacks {

    boolean isCancelled();

    void onComplete();

    interface Listener {
        void onStart();

        void onResourceReady(CacheKey key, Object model, DataFetcher<?> target, DataSource dataSource,
                             CacheKey firstKey);

        void onLoadFailed(CacheKey key, Exception e, DataFetcher<?> target, DataSource dataSource);
    }
}
