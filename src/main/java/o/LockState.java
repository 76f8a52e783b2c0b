package o;

/**
 * Shared lock flag, available through {@link Holder#getInstance()}.
 */
public final class LockState {

  public boolean locked;

  private LockState() {
  }

  /**
   * Class initialization of Holder creates the single instance on first getInstance call.
   */
  public static final class Holder {
    private static final LockState INSTANCE = new LockState();

    public static LockState getInstance() {
      return Holder.INSTANCE;
    }
  }
}
