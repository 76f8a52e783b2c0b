/*
 * Wraps a callback and its listener host so the callback can be run as a Runnable; run passes the
 * host's outer value, read at run time rather than at construction, to the callback.
 */
package o;

public final class CallbackRunnable implements Runnable {
    public final ListenerHost listenerHost;
    public final CallbackSource.Callback target;

    @Override
    public final void run() {
        ListenerHost listenerHost = this.listenerHost;
        this.target.onCallback(listenerHost.outer);
    }

    public CallbackRunnable(ListenerHost listenerHost, CallbackSource.Callback target) {
        this.listenerHost = listenerHost;
        this.target = target;
    }
}
