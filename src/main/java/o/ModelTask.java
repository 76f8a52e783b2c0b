/*
 * Abstract managed task that computes a T from a TaskInput and may throw MlKitException. It can be
 * built with or without a TaskExecutor.
 */
package o;

public abstract class ModelTask<T, S extends TaskInput> extends ManagedResource {
    public abstract T run(S s) throws com.google.mlkit.common.MlKitException;

    public ModelTask() {
    }

    public ModelTask(TaskExecutor executor) {
        super(executor);
    }
}
