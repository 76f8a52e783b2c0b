package common;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

/**
 * The app lock's set-password screen (lock.app.set.SetLockFragment) and the presenter that checks
 * what is typed there (o.LockSetupPresenter with o.PasswordValidator fill the same view).
 */
public interface SetLockContract {

    interface LockView {

        interface DismissCallback {
            void onDismissed();
        }

        interface AnimationCallback {
            void onComplete();
        }

        void dismiss(DismissCallback onFinished);

        void showError(LockFieldType field, String message);

        void clearErrors();

        void showToastMessage(String message);

        void showKeyboard(LockType lockType);

        void showTitleText(String text);

        void showSubtitleText(String text);

        void showPasswordHint(String text);

        void showPasswordConfirmHint(String text);
    }

    interface ActionListener {
        void onViewResumed();

        void onPasswordSubmitted(String password, String passwordConfirmation);
    }

    /** The event lock's set-code screen (lock.event.set.SetLockFragment). */
    interface ScanView {
        void hideView();

        void showError(LockFieldType field, String message);

        void clearErrors();

        void showToastMessage(String message);
    }

    /** Checks what is typed on the event lock's set-code screen (common.SetLockPresenter). */
    interface Presenter {
        void submitPasswords(String password, String passwordConfirmation);
    }
}
