/*
 * Contracts between a login screen and its presenter. The view shows hints, labels, errors and
 * toasts, and can switch off password recovery, touch input and fingerprint authentication. The
 * presenter shows, hides, goes back and retries. Dismissal passes the activity back through a
 * callback.
 */
package o;

import com.prirero.android.PrireRoActivity;

public interface LoginNavigation {

    public interface LoginView {

        public interface DismissCallback {
            void onDismiss(PrireRoActivity activity);
        }

        public interface ResetCallback {
            void onReset();
        }

        void showPasswordHint(String str);

        void showFingerprintText(String str);

        void showEditCodeText(String str);

        void showForgotPasswordText(String str);

        void showAlertText(String str);

        void hidePasswordField();

        void clearError();

        void showError(String str);

        void dismiss(DismissCallback dismissCallback);

        void showToastMessage(String str);

        void showFingerprintDialogOnResume(boolean z);

        void disableRecoverPassword();

        void disableTouchListener();

        void disableFingerprintAuth();

        void setToolbarMenuResetMode();
    }

    public interface Presenter {
        void hide();

        void hide(String str);

        void onBack();

        void onRetry();

        void show();

        /**
         * Takes a boxed Boolean, so an implementer may receive null as well as true or false.
         */
        void show(Boolean bool);
    }
}
