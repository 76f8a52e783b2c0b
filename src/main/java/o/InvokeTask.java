/*
 * Runnable that carries a target, an index and a long value; when run, it hands the index and
 * value to the ValueReceiver obtained for the target's receiverKey.
 */
package o;

public final class InvokeTask implements Runnable {

    public final ValueReceiver.Target target;
    public final int index;
    public final long value;

    public InvokeTask(final ValueReceiver.Target target, final int index, final long value) {
        this.target = target;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {

        // The receiver is resolved through the dispatcher from the target's key.
        ((ValueReceiver)Dispatcher.resolve(new Object[]{
                this.target.receiverKey
        }, -290531781, 290531797, (int)System.currentTimeMillis())).receive(this.index, this.value);

    }
}
