/*
 * Runnable holding one (index, period id) pair that, when run, delivers it to the listener reached
 * through the owning ForwardingListener's outer object.
 */
package core;

import android.util.Pair;

public final class ForwardEventTask implements Runnable {
    public final SourceList.ForwardingListener owner;
    public final Pair pair;

    public ForwardEventTask(SourceList.ForwardingListener owner, Pair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public final void run() {
        SourceList.ForwardingListener listener = this.owner;
        Pair eventPair = this.pair;
        // The pair must hold an Integer first and a MediaSourceInfo.PeriodId second, or these
        // casts throw ClassCastException.
        listener.outer.listener.onIndexedEvent(((Integer) eventPair.first).intValue(), (MediaSourceInfo.PeriodId) eventPair.second);
    }
}
