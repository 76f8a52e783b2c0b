/*
 * Runnable that applies the pending value of a ValueApplier.
 */
package o;

public final class UpdateRunnable implements Runnable {
    private ValueApplier owner;

    public UpdateRunnable(ValueApplier owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // pendingValue is read when run executes, not when this runnable is created.
        ValueApplier target = this.owner;
        target.apply(target.pendingValue);
    }
}
