/*
 * Runnable that holds an auth result and hands it to a callback when run, so delivery happens
 * whenever the runner executes it.
 */
package o;

public final class PendingResultDispatcher implements Runnable {
    public final AuthResultCallback.Result pendingResult;
    public final AuthResultCallback callback;

    public PendingResultDispatcher(AuthResultCallback.Result pendingResult, AuthResultCallback authRequestFailedResultCallback) {
        this.pendingResult = pendingResult;
        this.callback = authRequestFailedResultCallback;
    }

    @Override
    public final void run() {
        AuthResultCallback.Result result = this.pendingResult;
        // Only the result's error and errorDescription reach the callback.
        this.callback.onResult(result.error, result.errorDescription);
    }
}
