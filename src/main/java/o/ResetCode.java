package o;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * A code that resets the app lock: made when the user asks for a reset, sent by email to every
 * account, and stored as "accountId;code" under "resetAppCode" in the lock's preferences until the
 * reset link (ResetAppLockIntent) brings it back.
 */
public final class ResetCode {
    public final String accountId;
    public final String code;

    public ResetCode() {
        this(MainApplication.instance.getAccountId(),
                String.format(Locale.US, "%06d", new SecureRandom().nextInt(1_000_000)));
    }

    public ResetCode(String accountId, String code) {
        this.accountId = accountId;
        this.code = code;
    }

    /** The stored form, or null when nothing (or an emptied entry) is stored. */
    public static ResetCode parse(String stored) {
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        int split = stored.lastIndexOf(';');
        return split < 0 ? null : new ResetCode(stored.substring(0, split), stored.substring(split + 1));
    }

    @Override
    public String toString() {
        return accountId + ";" + code;
    }
}
