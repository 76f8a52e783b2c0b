/*
 * Runs one operation request: the request's argument is passed to CallDispatcher.dispatch, and the
 * Operation it returns is executed against the shared OperationState held in lock.
 */
package app;

public final class OperationRunnable implements Runnable {
    public final OperationState lock;
    public final Operation.Request event;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] args = new Object[1];
        Operation.Request request = this.event;
        OperationState state = this.lock;
        // Only acquires and releases the state's monitor.
        synchronized (state) {
        }
        args[0] = request.argument;
        // The result is cast to Operation, so any other returned type throws ClassCastException
        // here.
        Operation operation = (Operation) CallDispatcher.dispatch(args, -290531781, 290531797,
                (int) System.currentTimeMillis());
        operation.execute(state);
    }

    public OperationRunnable(Operation.Request event, OperationState lock) {
        this.event = event;
        this.lock = lock;
    }
}
