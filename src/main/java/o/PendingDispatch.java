/*
 * Defers one dispatch call: run hands the stored event's code and payload, plus the saved int
 * value, to target.dispatch on whichever thread runs it.
 */
package o;

public final class PendingDispatch implements Runnable {
    public final int value;
    public final EventDispatcher.Event args;
    public final EventDispatcher target;

    @Override // java.lang.Runnable
    public final void run() {
        this.target.dispatch(this.args.code, this.args.payload, this.value);
    }

    public PendingDispatch(EventDispatcher.Event args, EventDispatcher target, int value) {
        this.args = args;
        this.target = target;
        this.value = value;
    }
}
