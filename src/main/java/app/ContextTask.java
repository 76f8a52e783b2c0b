/*
 * Packages an Android context and a task handler as a Callable whose call delegates to
 * TaskRunner.execute and returns its result.
 */
package app;

public final class ContextTask implements java.util.concurrent.Callable {
    // Never assigned, so call() always passes null here.
    private String name = null;
    private android.content.Context context;
    private app.TaskHandler handler;

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws java.lang.Exception {
         // Exceptions thrown by execute pass straight out of call unchanged.
         return app.TaskRunner.execute(name, context, handler);
    }

    public ContextTask(String ignoredString, android.content.Context context, app.TaskHandler handler) {
        this.context = context;
        this.handler = handler;
    }
}
