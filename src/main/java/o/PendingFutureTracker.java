/*
 * Tracks unfinished SettableFutures in a set so they can all be failed together. track adds a
 * future and registers a PendingRemovalRunnable as its completion listener on the direct executor.
 * cancelPendingFutures empties the set and fails every future it held with the given throwable.
 */
package o;

import androidx.health.platform.client.impl.ipc.internal.ExecutionTracker;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.HashSet;
import java.util.Set;

public final class PendingFutureTracker implements ExecutionTracker {
    final Set<SettableFuture<?>> pending = new HashSet();

    @Override
    public final void track(SettableFuture<?> pendingFuture) {
        synchronized (this.pending) {
            this.pending.add(pendingFuture);
            pendingFuture.addListener(new PendingRemovalRunnable(this, pendingFuture), MoreExecutors.directExecutor());
        }
    }

    @Override
    public final void cancelPendingFutures(Throwable throwable) {
        HashSet<SettableFuture<?>> hashSet;
        synchronized (this.pending) {
            hashSet = new HashSet<>(this.pending);
            this.pending.clear();
        }
        // The futures are failed outside the lock on a snapshot of the tracked set.
        for (SettableFuture<?> pendingFuture : hashSet) {
            // Has no effect on a future that has already completed; because of the direct
            // executor, listeners run during this call.
            pendingFuture.setException(throwable);
        }
    }
}
