/*
 * A lazily created, process-wide TaskExecutor that forwards main-thread posting, disk IO and
 * main-thread checks to a replaceable delegate. The delegate starts as a DefaultTaskExecutor. The
 * static executors go through the singleton on every run.
 */
package o;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class ExecutorHolder extends TaskExecutor {

    /**
     * Looks up the singleton and its delegate on each run, so replacing delegate later also
     * redirects work sent to this executor.
     */
    private static final Executor diskIOExecutor =
            runnable -> {
                getInstance().delegate.executeOnDiskIO(runnable);
            };

    private static final Executor mainThreadExecutor =
            runnable -> {
                getInstance().delegate.postToMainThread(runnable);
            };

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    private ExecutorHolder() {

    }

    /**
     * Volatile so the lock-free first check in getInstance sees a fully constructed instance.
     */
    private static volatile ExecutorHolder instance;

    public static ExecutorHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        synchronized (ExecutorHolder.class) {
            if (instance == null) {
                instance = new ExecutorHolder();
            }
        }
        return instance;
    }


    private final TaskExecutor defaultDelegate = new DefaultTaskExecutor();


    /**
     * Assigning another TaskExecutor here redirects all three overrides and both static executors,
     * while defaultDelegate keeps the original.
     */
    public TaskExecutor delegate = defaultDelegate;

    @Override
    public final void postToMainThread(Runnable command) {
        delegate.postToMainThread(command);
    }

    @Override
    public final void executeOnDiskIO(Runnable command) {
        delegate.executeOnDiskIO(command);
    }

    @Override
    public final boolean isMainThread() {
        return delegate.isMainThread();
    }
}
