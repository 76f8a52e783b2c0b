/*
 * Runnable that resolves a failure handler from the binding's owner through the dispatcher and
 * passes it the stored exception.
 */
package app;

public final class FailureDispatchTask implements Runnable {
    public final FailureHandler.Binding target;
    public final Exception exception;

    @Override
    public final void run() {
        Object[] args = new Object[]{target.owner};
        // Resolve the handler through the dispatcher, then pass the exception on
        Object handler = MethodDispatcher.invoke(args, -290531781, 290531797, (int) System.currentTimeMillis());
        ((FailureHandler) handler).accept(exception);
    }

    public FailureDispatchTask(FailureHandler.Binding target, Exception exception) {
        this.target = target;
        this.exception = exception;
    }
}
