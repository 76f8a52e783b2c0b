package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

/**
 * Shows the lock when no lock time is stored or the stored time exceeds the expiration time in minutes.
 */
public final class LockTimeoutListener implements LockPropertiesObserver.Listener {

  private LockState lockState;
  private LockManager options;
  private FragmentManager fragmentManager;

  public LockTimeoutListener(
      final LockState lockState,
      final LockManager options,
      final FragmentManager fragmentManager) {
    this.lockState = lockState;
    this.options = options;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void onLockProperties(LockProperties lockProperties) {
    if (options.isEnabled() && LockManager.isAvailable()) {
      long appLockTime = LockPreferences.getLong("appLockTime");
      // -1 means no lock time is stored. Expiration time is in minutes and scaled to milliseconds;
      // 5 minutes gives 300000.
      if (appLockTime == -1L || appLockTime > options.getProperties().getExpirationTime() * 60_000) {
        options.sendCommand(LockCommand.SHOW_LOCK, fragmentManager);
      }
    }
  }
}
