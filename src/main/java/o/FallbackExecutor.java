/*
 * Wraps an executor so that a task it rejects goes to an error handler instead of throwing
 * RejectedExecutionException back to the caller.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

final class FallbackExecutor implements Executor {
    
    private Executor delegate;
    private ErrorHandler errorHandler;
    
    FallbackExecutor(final Executor delegate, final ErrorHandler errorHandler) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }
    
    @Override
    public final void execute(final Runnable command) {
        try {
            delegate.execute(command);
        }
        catch (RejectedExecutionException e) {
            // Only rejection is caught here; any other exception from the delegate still reaches
            // the caller.
            errorHandler.onRejected(e);
        }
    }
}
