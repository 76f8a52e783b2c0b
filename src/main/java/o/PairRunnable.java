/*
 * Runnable that passes a stored selection to the worker's outer owner when run.
 */
package o;

import android.util.Pair;

public final class PairRunnable implements Runnable {
    public final SelectionDispatcher.Worker owner;
    public final Pair pair;

    public PairRunnable(SelectionDispatcher.Worker owner, Pair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public final void run() {
        SelectionDispatcher.Worker worker = this.owner;
        Pair pair = this.pair;
        // The pair must hold an Integer position first and a Listener second. Any other types fail
        // the casts with ClassCastException.
        worker.this$0.owner.onItemSelected(((Integer) pair.first).intValue(), (SelectionEvents.Listener) pair.second);
    }
}
