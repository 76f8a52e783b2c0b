/*
 * Adapts an Android Handler to the Executor interface so that submitted tasks run on the handler's
 * looper thread.
 */
package o;

import android.os.Handler;

import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutors {

    static class HandlerExecutor implements java.util.concurrent.Executor {
        private final Handler handler;

        HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable runnable) {
            // Handler.post returns false when the looper is exiting, and that is raised as
            // RejectedExecutionException, which the Executor contract uses for tasks it cannot
            // accept.
            if (!this.handler.post(runnable)) {
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
        }
    }

    public static java.util.concurrent.Executor handlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }
}
