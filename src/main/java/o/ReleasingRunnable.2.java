package o;

public final class ReleasingRunnable implements Runnable {
  public final ReleasableTarget target;

  @Override public final void run() {
    // This only sets the flag, so running it again changes nothing.
    target.released = true;
  }

  public ReleasingRunnable(ReleasableTarget target) {
    this.target = target;
  }
}
