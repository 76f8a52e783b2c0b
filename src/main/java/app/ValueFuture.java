/*
 * Listeners receive a success value or a failure, optionally on a given Executor, and asFuture
 * returns the result as a PendingResult.
 */
package app;

import java.util.concurrent.Executor;

public interface ValueFuture<T> {
    void addCallback(final ResultListener<? super T> resultListener);

    void addCallback(final Executor executor, final ResultListener<? super T> resultListener);

    PendingResult<T> asFuture();

    public interface ResultListener<T> {
        void onSuccess(final T object);

        void onFailure(final Throwable t);
    }
}
