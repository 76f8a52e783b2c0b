package o;

import com.prirero.android.R;

/**
 * The reset-password page, opened by the password-reset deep link with its token: a new password
 * typed twice is stored for the token's account.
 */
public interface ResetPasswordContract {

    interface ResetPasswordView extends ActivationContract.ActivationView, ActivationContract.PasswordStrengthView {
        void displayPasswordInputHint(String passwordInputHint);

        void displayPasswordConfirmationInputHint(String passwordConfirmationInputHint);

        String getPasswordInputValue();

        String getPasswordConfirmationInputValue();

        void displayPasswordConfirmMatch(String message);

        void displayPasswordConfirmNotMatch(String message);

        void showAccountLoginFragment();

        void showErrorDialog(String title, String message, String positiveButtonLabel);
    }

    /** The presenter's names, and the page's names for them. */
    interface ResetPasswordPresenter {
        void bindTexts();

        void submitToken(String token);

        void onInputChanged(Integer fieldId);

        void onInputChanged();

        void submitNewPassword();

        default void onViewCreated() {
            bindTexts();
        }

        default void onSubmit() {
            submitNewPassword();
        }

        /** The password field changed: its strength is rated and the confirmation checked again. */
        default void onPasswordChanged(String password) {
            onInputChanged(R.id.passwordTextInput);
        }

        default void onConfirmPasswordChanged() {
            onInputChanged();
        }
    }
}
