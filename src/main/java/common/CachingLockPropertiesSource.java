/*
 * Wraps an AppLockDataSource and caches the lock properties after the first load delivers them.
 * Reads and saves of user lock data pass straight through to the data source. Callbacks are
 * adapted: load callers hear onLoaded, and save callers hear onSaved once the underlying save
 * completes.
 */
package common;

import com.prirero.android.lock.data.LockProperties;

import o.AppLockDataSource;
import o.UserLockData;

public final class CachingLockPropertiesSource implements LockPropertiesSource {
    private final AppLockDataSource dataSource;
    /**
     * Stays null until a load delivers a value. A null delivery leaves it null, so the next call
     * loads again.
     */
    LockProperties lockProperties;

    public CachingLockPropertiesSource(AppLockDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The properties once a load has delivered them, else null. */
    public final LockProperties getCachedProperties() {
        return this.lockProperties;
    }

    // Loads the lock properties once and serves the cached instance afterwards.
    @Override
    public final void loadLockProperties(final LockPropertiesSource.LoadCallback callback) {
        // Calls made before the first load delivers a value each start their own load, because the
        // cache is only set inside the callback.
        if (this.lockProperties == null) {
            this.dataSource.loadLockProperties(new AppLockDataSource.Callback<LockProperties>() {
                @Override
                public final void onLoaded(LockProperties lockProperties) {
                    CachingLockPropertiesSource.this.lockProperties = lockProperties;
                    callback.onLoaded(lockProperties);
                }

                @Override
                public final void onCompleted() {}
            });
        } else {
            callback.onLoaded(this.lockProperties);
        }
    }

    @Override
    public final UserLockData getUserProperties() {
        return this.dataSource.getUserLockData();
    }

    @Override
    public final void saveUserProperties(UserLockData userPropertiesList, final LockPropertiesSource.SaveCallback callback) {
        this.dataSource.saveUserLockData(userPropertiesList, new AppLockDataSource.Callback<UserLockData>() {
            @Override
            public final void onLoaded(UserLockData userProperties) {}

            @Override
            public final void onCompleted() {
                // Completion, not onLoaded, is what signals a finished save.
                callback.onSaved();
            }
        });
    }
}
