/*
 * Runnable that, when run, calls the host's flush listener if one is set. The listener is read at
 * run time, not at construction.
 */
package app;

public final class DeferredFlushTask implements Runnable {
    private FlushHost host;

    @Override
    public final void run() {
        FlushHost.FlushListener flushListener = this.host.flushListener;
        if (flushListener != null) {
            flushListener.onFlush();
        }
    }

    public DeferredFlushTask(FlushHost host) {
        this.host = host;
    }
}
