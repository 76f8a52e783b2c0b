package o;

import common.ServiceLocator;

/** The app lock's stored values (the "appLockPreferences" file that AppLockManager uses). */
public final class LockPreferences {

    private LockPreferences() {
    }

    /** The stored value, or -1 when none is stored. */
    public static long getLong(String key) {
        return ServiceLocator.getSharedPreferences("appLockPreferences").getLong(key, -1L);
    }
}
