package o;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

public final class Checks {
  /**
   * Throws an IllegalStateException with no message when the condition is false.
   */
  @Pure
  public static void checkState(boolean condition) {
    if (!condition) {
      throw new IllegalStateException();
    }
  }

  // Only informs the nullness checker; no check is made at runtime.
  @EnsuresNonNull({"#1"})
  @Pure
  public static <T> T assertNonNull(T value) {
    return value;
  }
}
