/*
 * Immutable bundle of an executor, result and error listeners and a retry policy, built by
 * injection.
 */
package o;

import java.util.concurrent.Executor;

public final class CallbackHolder {

    /**
     * Only the executor is public; the listeners and policy are package-visible.
     */
    public final Executor executor;
    final ResultListener resultListener;
    final ErrorListener errorListener;
    final RetryPolicy retryPolicy;

    @Inject CallbackHolder(
            Executor executor,
            ResultListener resultListener,
            ErrorListener errorListener,
            RetryPolicy retryPolicy) {
        this.executor = executor;
        this.resultListener = resultListener;
        this.errorListener = errorListener;
        this.retryPolicy = retryPolicy;
    }
}
