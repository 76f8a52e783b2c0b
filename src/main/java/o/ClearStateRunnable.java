/*
 * Resets a Tracker when run: clears its pending mark, sets every state flag to false and marks the
 * state dirty, locking the tracker before its state.
 */
package o;

import java.util.Arrays;

public final class ClearStateRunnable implements Runnable {
    public final Tracker owner;

    @Override
    public final void run() {
        Tracker tracker = this.owner;
        synchronized (tracker) {
            tracker.pending = false;
            Tracker.State state = tracker.state;
            synchronized (state) {
                Arrays.fill(state.flags, false);
                state.dirty = true;
            }
        }
    }

    public ClearStateRunnable(Tracker tracker) {
        this.owner = tracker;
    }
}
