/*
 * Wraps one KeyView so that delivering it to the dispatcher's listener can be passed around and
 * run as a Runnable.
 */
package o;

public final class ResultDispatcher implements Runnable {
    public final Host.Dispatcher dispatcher;
    public final KeyView value;

    public ResultDispatcher(Host.Dispatcher dispatcher, KeyView keyView) {
        this.dispatcher = dispatcher;
        this.value = keyView;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onResult(this.value);
    }
}
