/*
 * Keeps a reference to an OkHttp task queue supplied at construction.
 */
package o;


import okhttp3.internal.concurrent.TaskQueue;
public final class TaskQueueHolder {
    private final TaskQueue queue;

    public TaskQueueHolder(TaskQueue queue) {
        this.queue = queue;
    }
}
