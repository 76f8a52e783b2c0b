package common;

import com.prirero.android.lock.data.LockProperties;

import o.UserLockData;

/**
 * Where the app lock's properties and the user's lock settings are kept; CachingLockPropertiesSource
 * reads through it.
 */
public interface LockPropertiesStore {

    interface Callback<T> {
        void onResult(T result);

        void onFailure();
    }

    void load(Callback<LockProperties> callback);

    UserLockData getUserProperties();

    void save(UserLockData userProperties, Callback<UserLockData> callback);
}
