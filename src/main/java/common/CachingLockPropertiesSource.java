package common;

import com.prirero.android.lock.data.LockProperties;

import o.UserLockData;

public final class CachingLockPropertiesSource implements LockPropertiesSource {
    private final LockPropertiesStore notifier;
    LockProperties lockProperties;

    public CachingLockPropertiesSource(LockPropertiesStore notifier) {
        this.notifier = notifier;
    }

    /** The properties once a load has delivered them, else null. */
    public final LockProperties getCachedProperties() {
        return this.lockProperties;
    }

    // Loads the lock properties once and serves the cached instance afterwards.
    @Override
    public final void loadLockProperties(final LockPropertiesSource.LoadCallback callback) {
        // Only a delivered result is cached, so every call made before the first result arrives
        // starts its own load.
        if (this.lockProperties == null) {
            this.notifier.load(new LockPropertiesStore.Callback<LockProperties>() {
                @Override
                public final void onResult(LockProperties lockProperties) {
                    CachingLockPropertiesSource.this.lockProperties = lockProperties;
                    callback.onLoaded(lockProperties);
                }

                @Override
                public final void onFailure() {}
            });
        } else {
            callback.onLoaded(this.lockProperties);
        }
    }

    @Override
    public final UserLockData getUserProperties() {
        return this.notifier.getUserProperties();
    }

    @Override
    public final void saveUserProperties(UserLockData userPropertiesList, final LockPropertiesSource.SaveCallback callback) {
        this.notifier.save(userPropertiesList, new LockPropertiesStore.Callback<UserLockData>() {
            @Override
            public final void onResult(UserLockData userProperties) {}

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }
}
