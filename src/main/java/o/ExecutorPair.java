/*
 * Carries two executors and a DiffUtil item callback as one immutable value, built through the
 * nested Builder. build fills the callback executor from a two-thread pool shared by all builders,
 * created lazily under a static lock on first use.
 */
package o;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executors;

/**
 * Bundles a work executor, a callback executor and a diff callback.
 */
public final class ExecutorPair<T> {
    final java.util.concurrent.Executor executor;
    final java.util.concurrent.Executor callbackExecutor;
    final DiffUtil.ItemCallback<T> diffCallback;

    ExecutorPair(java.util.concurrent.Executor executor, java.util.concurrent.Executor callbackExecutor, DiffUtil.ItemCallback<T> diffCallback) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        this.diffCallback = diffCallback;
    }


    public static final class Builder<T> {
        private final DiffUtil.ItemCallback<T> diffCallback;
        private java.util.concurrent.Executor executor;
        private java.util.concurrent.Executor cachedExecutor;
        /**
         * Guards the one-time creation of sharedExecutor so concurrent first builds create only
         * one pool.
         */
        private static final Object lock = new Object();
        // Pool shared by every builder, created on first use.
        private static java.util.concurrent.Executor sharedExecutor;

        public Builder(DiffUtil.ItemCallback<T> diffCallback) {
            this.diffCallback = diffCallback;
        }

        public final ExecutorPair<T> build() {
            // cachedExecutor belongs to each builder, so repeated build calls on one builder skip
            // the lock after the first.
            if (cachedExecutor == null) {
                synchronized (lock) {
                    java.util.concurrent.Executor executor = sharedExecutor;
                    if (executor == null) {
                        executor = Executors.newFixedThreadPool(2);
                        sharedExecutor = executor;
                    }
                }
                cachedExecutor = sharedExecutor;
            }
            // The first argument is the builder's executor field, passed as it stands.
            return new ExecutorPair<>(this.executor, this.cachedExecutor, this.diffCallback);
        }
    }
}
