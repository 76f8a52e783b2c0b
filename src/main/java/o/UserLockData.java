package o;

/**
 * The user's own app-lock settings: the password that was set and whether a fingerprint may open
 * the lock. AppLockRepository keeps them in the lock's preferences.
 */
public final class UserLockData {
    public final String lockPassword;
    public boolean useFingerprint;

    public UserLockData(String lockPassword, boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
