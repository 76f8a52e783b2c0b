/*
 * Wraps a closeable so that repeated close calls reach the source only once.
 */
package o;

public final class SingleCloseDelegate extends CloseableDelegate {
    private boolean closed = false;

    public SingleCloseDelegate(SourceCloseable source) {
        super(source);
    }

    @Override
    public final void close() {
        // The lock makes the check and set of the flag one atomic step across threads.
        synchronized (this) {
            if (!this.closed) {
                this.closed = true;
                super.close();
            }
        }

    }
}
