/*
 * Wraps one change notification so it can be posted as a Runnable; run forwards the stored pair's
 * index, holder and extra index to the owner's outer listener.
 */
package app;

import android.util.Pair;

public final class ChangeDispatchRunnable implements Runnable {

    public final ScrollHelper.Dispatcher owner;
    public final Pair<Integer, ItemAdapter.Holder> pair;
    public final int index;

    @Override
    public void run() {
        // pair.first is unboxed to int here, so a null first element throws.
        owner.outer.listener.onChanged(pair.first, pair.second, index);
    }

    public ChangeDispatchRunnable(
            ScrollHelper.Dispatcher owner,
            Pair<Integer, ItemAdapter.Holder> pair,
            int index) {
        this.owner = owner;
        this.pair = pair;
        this.index = index;
    }
}
