package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Where the app lock's properties (the app's app_lock.json) and the user's lock settings come
 * from; AppLockRepository is the app's one.
 */
public interface AppLockDataSource {

    interface Callback<T> {
        void onLoaded(T result);

        void onCompleted();
    }

    void loadLockProperties(Callback<LockProperties> callback);

    UserLockData getUserLockData();

    void saveUserLockData(UserLockData userLockData, Callback<UserLockData> callback);
}
