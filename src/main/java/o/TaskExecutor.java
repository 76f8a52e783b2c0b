package o;

import android.os.Handler;
import android.os.Looper;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

// Posts main-thread work through a Handler and hands other work to the wrapped background executor.
public final class TaskExecutor implements androidx.work.impl.utils.taskexecutor.TaskExecutor {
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

    private final SerialExecutorImpl backgroundExecutor;

    public TaskExecutor(Executor background) {
        // Wrapped once, so executeOnTaskThread and getSerialTaskExecutor share the same
        // SerialExecutorImpl.
        backgroundExecutor = new SerialExecutorImpl(background);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    @Override
    public SerialExecutorImpl getSerialTaskExecutor() {
        return backgroundExecutor;
    }
}
