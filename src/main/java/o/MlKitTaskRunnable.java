package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

/**
 * Runs an ML Kit task given as a {@link Callable} and puts its result or failure into a {@link
 * TaskCompletionSource}.
 */
public final class MlKitTaskRunnable implements Runnable {
    private Callable task;
    private TaskCompletionSource completionSource;

    public MlKitTaskRunnable(Callable task, TaskCompletionSource completionSource) {
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        Callable runnable = task;

        TaskCompletionSource tsc = completionSource;

        Object obj;
        try {
            obj = runnable.call();
        } catch (MlKitException e) {
            tsc.setException(e);
            return;
        } catch (Exception e) {
            tsc.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e));
            return;
        }

        // Reached only when call returns normally. A null result still completes the task
        // successfully.
        tsc.setResult(obj);
    }
}
