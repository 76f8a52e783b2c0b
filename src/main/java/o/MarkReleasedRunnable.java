/*
 * Runnable that marks its target as released by setting the target's released flag.
 */
package o;

public final class MarkReleasedRunnable implements Runnable {
  public final ReleasableTarget target;

  @Override public final void run() {
    target.released = true;
  }

  public MarkReleasedRunnable(ReleasableTarget target) {
    this.target = target;
  }
}
