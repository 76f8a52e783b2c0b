/*
 * Runs a wrapped Runnable and then always releases its Releasable, even if the Runnable throws.
 */
package o;

public final class ReleasingRunnable implements Runnable {

    public final ReleasePool.Releasable releasable;
    public final Runnable runnable;

    @Override public final void run() {
        ReleasePool.Releasable releasable = this.releasable;
        Runnable runnable = this.runnable;
        try {
            runnable.run();
        } finally {
            releasable.release();
        }
    }

    public ReleasingRunnable(ReleasePool.Releasable releasable, Runnable runnable) {
        this.releasable = releasable;
        this.runnable = runnable;
    }
}
