/*
 * Loads the lock configuration from the bundled "app_lock.json" asset on a background task, and
 * keeps the user's lock settings in secure preferences as one string. loadLockProperties hands the
 * parsed LockProperties to the callback only on success. On failure the error is reported and the
 * callback is never called. getUserLockData and saveUserLockData share one preference entry in the
 * format password, semicolon, fingerprint flag.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import common.AppContextHolder;
import common.BackgroundTask;
import common.ErrorReporter;
import common.ServiceLocator;

public final class AppLockRepository implements AppLockDataSource {
    private static final String KEY_LOCK_PREFERENCES = "appLockSecurePreferences";
    private static final String KEY_USER_LOCK_DATA = "appLockUserData";

    @Override
    public final void loadLockProperties(final AppLockDataSource.Callback<LockProperties> callback) {
        new BackgroundTask() {
            private LockProperties lockProperties;

            @Override
            public final void doInBackground() throws Exception {
                this.lockProperties = ObjectMapperFactory.getMapper().readValue(AppContextHolder.getContext().getAssets().open("app_lock.json"), LockProperties.class);
            }

            @Override
            public final void onSuccess() {
                callback.onLoaded(this.lockProperties);
            }

            @Override
            public final void onError(Throwable th) {
                ErrorReporter.report(th);
            }
        }.execute(new Void[0]);
    }

    @Override
    public final UserLockData getUserLockData() {
        String string = ServiceLocator.securePreferences(KEY_LOCK_PREFERENCES).getString(KEY_USER_LOCK_DATA, "");
        if (!string.isEmpty()) {
            // The split uses the last semicolon, so a password that itself contains ';' survives:
            // "a;b;true" gives password "a;b" and flag true.
            int separator = string.lastIndexOf(';');
            return new UserLockData(string.substring(0, separator), Boolean.parseBoolean(string.substring(separator + 1)));
        }
        // The empty default means nothing has been saved yet, so callers must handle null.
        return null;
    }

    @Override
    public final void saveUserLockData(UserLockData userLockData, AppLockDataSource.Callback<UserLockData> callback) {
        ServiceLocator.securePreferences(KEY_LOCK_PREFERENCES).edit().putString(KEY_USER_LOCK_DATA, new java.lang.StringBuilder().append(userLockData.lockPassword).append(";").append(userLockData.useFingerprint).toString()).apply();
        callback.onCompleted();
    }
}
