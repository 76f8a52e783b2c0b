package common;

import com.prirero.android.lock.data.LockProperties;

import o.UserLockData;

/**
 * The app lock's properties and the user's lock settings, as the lock screens and AppLockManager
 * read them.
 */
public interface LockPropertiesSource {

    interface LoadCallback {
        void onLoaded(LockProperties lockProperties);
    }

    interface SaveCallback {
        void onSaved();

        void onFailure();
    }

    void loadLockProperties(LoadCallback callback);

    UserLockData getUserProperties();

    void saveUserProperties(UserLockData userProperties, SaveCallback callback);
}
