/*
 * Runnable that removes one settable future from its owner's pending collection when it runs.
 */
package o;

import com.google.common.util.concurrent.SettableFuture;

public final class PendingRemovalRunnable implements Runnable {
  public final PendingFutureTracker owner;
  public final SettableFuture<?> item;

  public PendingRemovalRunnable(PendingFutureTracker owner, SettableFuture<?> item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() {
    PendingFutureTracker owner = this.owner;
    SettableFuture<?> item = this.item;
    // Locks on the collection itself, so the removal is serialized with any other code that
    // synchronizes on the same object.
    synchronized (owner.pending) {
      owner.pending.remove(item);
    }
  }
}
