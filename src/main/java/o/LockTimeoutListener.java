/*
 * Responds to a finished lock-properties load by checking the lock manager's state and the stored
 * lock time. When the check calls for it, it asks the manager to show the lock screen through the
 * given fragment manager.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import common.LockPropertiesSource;

/**
 * Shows the lock when no lock time is stored or the stored time exceeds the expiration time in minutes.
 */
public final class LockTimeoutListener implements LockPropertiesSource.LoadCallback {

  private LockState lockState;
  private AppLockManager options;
  private FragmentManager fragmentManager;

  public LockTimeoutListener(
      final LockState lockState,
      final AppLockManager options,
      final FragmentManager fragmentManager) {
    this.lockState = lockState;
    this.options = options;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void onLoaded(LockProperties lockProperties) {
    if (options.isLockActive() && AppLockManager.isManagerReady()) {
      long appLockTime = LockPreferences.getLong("appLockTime");
      // The expiration time is in minutes and is multiplied by 60000 to get milliseconds. For
      // example, 5 minutes gives 300000, so a stored value of 300001 triggers the lock.
      if (appLockTime == -1L || appLockTime > options.getLockProperties().getExpirationTime() * 60_000) {
        options.showLockScreen(LockCommand.SHOW_LOCK, fragmentManager);
      }
    }
  }
}
