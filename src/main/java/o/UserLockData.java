package o;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's own app-lock settings: the password that was set and whether a fingerprint may open
 * the lock. AppLockRepository keeps them in the lock's preferences; the event lock keeps them as
 * JSON (o.ShowLockCoroutine).
 */
public final class UserLockData {
    public final String lockPassword;
    public boolean useFingerprint;

    @JsonCreator
    public UserLockData(@JsonProperty("lockPassword") String lockPassword, @JsonProperty("useFingerprint") boolean useFingerprint) {
        this.lockPassword = lockPassword;
        this.useFingerprint = useFingerprint;
    }
}
