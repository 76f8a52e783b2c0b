/*
 * Abstract runner for Runnables with post, execute and an availability check.
 */
package o;

public abstract class TaskRunner {
    public abstract void post(Runnable runnable);

    public abstract boolean isAvailable();

    public abstract void execute(Runnable runnable);
}
