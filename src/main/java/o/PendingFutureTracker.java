package o;

import com.google.common.util.concurrent.DirectExecutor;

import java.util.HashSet;
import java.util.Set;

public final class PendingFutureTracker implements FutureTracker {
    final Set<PendingFuture<?>> pending = new HashSet();

    @Override
    public final void track(PendingFuture<?> pendingFuture) {
        synchronized (this.pending) {
            this.pending.add(pendingFuture);
            // The listener is added while the lock is held, after the future is already in the
            // set.
            pendingFuture.addListener(new RemoveOnDoneListener(this, pendingFuture), DirectExecutor.INSTANCE);
        }
    }

    @Override
    public final void failAll(Throwable throwable) {
        HashSet<PendingFuture<?>> hashSet;
        synchronized (this.pending) {
            // Copying and clearing under one lock means futures tracked afterwards are never
            // failed by this call, and the set ends empty.
            hashSet = new HashSet<>(this.pending);
            this.pending.clear();
        }
        // The futures are failed outside the lock on a snapshot of the tracked set.
        for (PendingFuture<?> pendingFuture : hashSet) {
            pendingFuture.setException(throwable);
        }
    }
}
