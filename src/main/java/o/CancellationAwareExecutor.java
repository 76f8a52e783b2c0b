/*
 * Wraps another Executor and intercepts a RuntimeException thrown while handing a command to it.
 * If cancellation was already requested on the token, the token source is cancelled. Otherwise the
 * task completion source is failed with that exception. In both cases the exception is then
 * rethrown.
 */
package o;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellationAwareExecutor implements Executor {
    private Executor delegate;
    private CancellationToken cancellationToken;
    private CancellationTokenSource cancellationTokenSource;
    private TaskCompletionSource taskCompletionSource;

    @Override
    public final void execute(Runnable command) {
        Executor executor = delegate;
        try {
            executor.execute(command);
        } catch (RuntimeException e) {
            // The rejection is reported either as a cancellation or as a task failure, never as
            // both.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e);
            }
            // Rethrown so the caller of execute still sees the original failure after the task
            // side has been updated.
            throw e;
        }
    }

    public CancellationAwareExecutor(Executor executor,
                                     CancellationToken cancellationToken,
                                     CancellationTokenSource cancellationTokenSource,
                                     TaskCompletionSource taskCompletionSource) {

        this.delegate = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }

}
