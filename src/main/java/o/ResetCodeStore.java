package o;

import common.ServiceLocator;

/** The app lock's pending reset code, read from the lock's preferences. */
public final class ResetCodeStore {
    public static final Companion Companion = new Companion();

    private static ResetCode resetCode;

    private ResetCodeStore() {
    }

    /** The code read by the last {@link Companion#ensureLoaded()}, or null when none is pending. */
    public static ResetCode getResetCode() {
        return resetCode;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Reads the stored code again, so a code emptied after use is no longer pending. */
        public void ensureLoaded() {
            resetCode = ResetCode.parse(ServiceLocator.getSharedPreferences("appLockPreferences").getString("resetAppCode", ""));
        }
    }
}
