package o;

import com.prirero.android.lock.data.LockProperties;

public interface LockContract {

    interface Callback {
        void onDone();
    }

    public interface LockListener {
        void onLockChanged(LockProperties lockState);
    }

    void addListener(LockListener listener);

    LockState getState();

    /**
     * The callback's onDone takes no arguments and carries no result back.
     */
    void setState(LockState state, Callback callback);
}
