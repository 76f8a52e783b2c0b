/*
 * Pairs a Runnable with the Executor meant to run it, both fixed at construction.
 */
package o;

import java.util.concurrent.Executor;

final class ExecutorTask
{
    final Executor executor;
    final Runnable runnable;
    
    ExecutorTask(final Executor executor, final Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
