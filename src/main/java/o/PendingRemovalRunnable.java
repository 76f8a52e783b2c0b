package o;

public final class PendingRemovalRunnable implements Runnable {
  public final CancellableContinuationImpl owner;
  public final Request item;

  public PendingRemovalRunnable(CancellableContinuationImpl owner, Request item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() {
    CancellableContinuationImpl owner = this.owner;
    Request item = this.item;
    synchronized (owner.pending) {
      owner.pending.remove(item);
    }
  }
}
