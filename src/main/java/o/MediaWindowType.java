/*
 * Runnable that, on each run, passes the handle's target to Dispatcher.dispatch and sets the
 * returned Toggleable's enabled state to the flag fixed at construction.
 */
package o;

public final class MediaWindowType implements Runnable {
    public final boolean enabled;
    public final Toggleable.Handle handle;


    @Override
    public final void run() {
        Object[] objArr = new Object[1];
        Toggleable.Handle handle = this.handle;
        boolean z = this.enabled;
        objArr[0] = handle.target;
        ((Toggleable) Dispatcher.dispatch(objArr, -290531781, 290531797, (int) System.currentTimeMillis())).setEnabled(z);
    }

    public MediaWindowType(Toggleable.Handle handle, boolean z) {
        this.handle = handle;
        this.enabled = z;
    }
}
