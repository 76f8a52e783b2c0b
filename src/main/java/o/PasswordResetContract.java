package o;

import android.os.Bundle;

/** The password recovery page: the account's email gets a mail to set a new password. */
public interface PasswordResetContract {

    interface View extends BaseContract.View, ActivationPageContract.ActivationPageView {
        void displayEmailInputHint(String emailInputHint);

        void setEmailInputValue(String email);

        String getEmailInputValue();

        void showErrorOnEmailInputField(String errorMessage);

        void showRecoverSuccess(Bundle bundle);

        /** Opens the page on top of this one. */
        default void showFragmentWithBundle(int id, Bundle bundle) {
            showFragment(id, bundle, true, false);
        }
    }

    /** The presenter's names, and the page's names for them. */
    interface Presenter {
        void showInitialState();

        void onEmailChanged(String email);

        void onSubmit();

        default void onViewCreated() {
            showInitialState();
        }

        default void onSubmitClicked() {
            onSubmit();
        }
    }
}
