/*
 * Declares the contract between an app lock's state holder, its edit view and that view's
 * listener. State is read with getState and replaced with setState, which also takes a Callback
 * whose only method is onDone; observers registered through addListener receive LockProperties in
 * onLockChanged. LockView is the display side, with hints, title, subtitle, per-field errors and a
 * keyboard chosen by LockType, while Listener carries the view's start, cancel and password change
 * actions back.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public interface LockContract {

    interface Callback {
        void onDone();
    }

    public interface LockListener {
        void onLockChanged(LockProperties lockState);
    }

    void addListener(LockListener listener);

    LockState getState();

    void setState(LockState state, Callback callback);

    /**
     * Listens to the lock screen view (the app lock's edit dialog).
     */
    interface Listener {
        /** Fills the view's texts and keyboard; called each time the view resumes. */
        void start();

        void onCancel();

        void onPasswordChanged(String oldPassword, String newPassword, String confirmPassword);
    }

    interface LockView {
        void clearErrors();

        void hide();

        void showConfirmNewPasswordHint(String hint);

        void showError(LockFieldType lockFieldType, String msg);

        void showKeyboard(LockType lockType);

        void showNewPasswordHint(String hint);

        void showOldPasswordHint(String hint);

        void showSubtitle(String subtitle);

        void showTitle(String title);

        void showToastMessage(String toastMessage);
    }
}
