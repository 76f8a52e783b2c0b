/*
 * Declares both sides of a password-change lock screen. The Listener receives a cancel or the
 * three entered passwords. The LockView is driven to show the title, subtitle, hints, per-field
 * errors and toasts, and to show the keyboard.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

public interface LockContract {

    interface Listener {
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
