/*
 * Bundles an error event with its exception so that reporting the exception to the event's
 * callback can be held back and run later as a Runnable.
 */
package o;

public final class ErrorNotifier implements Runnable
{
    public final ErrorCallback.Event event;
    public final Exception exception;
    
    @Override
    public final void run() {
        final ErrorCallback.Event event = this.event;
        final Exception exception = this.exception;
        final Object[] args = new Object[1];
        // The payload is the only argument handed to the dispatcher, so a null event fails here
        // before any callback is reached.
        args[0] = event.payload;
        // Obtains the callback for the event's payload and passes the exception to it
        ((ErrorCallback)Dispatcher.invoke(args, -290531781, 290531797, (int)System.currentTimeMillis())).onError(exception);
    }
    
    public ErrorNotifier(final ErrorCallback.Event event, final Exception exception) {
        this.event = event;
        this.exception = exception;
    }
}
