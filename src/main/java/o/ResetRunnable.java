/*
 * Disables the held target by calling setEnabled(false) on it each time it runs.
 */
package o;

public final class ResetRunnable implements Runnable {
    public final PaginatedListErrorNoResultsForSearchQuery target;

    public ResetRunnable(PaginatedListErrorNoResultsForSearchQuery target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.setEnabled(false);
    }
}
