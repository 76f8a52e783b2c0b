package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Posts main-thread work through a Handler and hands other work to the wrapped background executor.
public final class TaskExecutor implements ExecutorProvider {
    /**
     * Bound to the main looper at construction, so posted work runs on the main thread whichever
     * thread calls execute.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(Runnable command) {
                    // post only queues the command, so it runs later even when execute is called
                    // on the main thread.
                    mainHandler.post(command);
                }
            };

    private final BackgroundExecutor backgroundExecutor;

    public TaskExecutor(Executor background) {
        // Wrapped once, so executeOnBackground and getBackgroundExecutor share the same
        // BackgroundExecutor.
        backgroundExecutor = new BackgroundExecutor(background);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    @Override
    public BackgroundExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
