package o;

/**
 * The account password page: the password of the email given on the page before signs the account in;
 * and that email page (View, Presenter): a known email opens the password page, a new one the
 * account creation page.
 */
public interface AccountLoginContract {

    interface View extends SignUpContract.View {
    }

    interface Presenter extends BaseContract.Presenter {
        void onViewCreated();

        void onConsentToggled();

        void onContinueClicked();

        void onRequestFinished();

        void onEmailChanged(String email);
    }

    interface LoginView extends BaseContract.View, ActivationPageContract.ActivationPageView {
        String getPasswordInputValue();

        void displayPasswordInputHint(String passwordInputHint);

        void displayForgotPasswordText(String forgotPasswordText);

        void showErrorOnPasswordInputField(String errorMessage);

        void hideForgotPasswordText();

        void showForgotPasswordText();

        void showRecoverPasswordFragment(String email);

        default void showFragmentWithBundle(int id, android.os.Bundle bundle) {
            showFragment(id, bundle, true, false);
        }
    }

    /** The presenter's names, and the page's names for them. */
    interface LoginPresenter {
        void applyTexts();

        void onLoginClicked();

        void onForgotPasswordClicked();

        void onPasswordChanged();

        default void onViewCreated() {
            applyTexts();
        }

        default void onSubmitClicked() {
            onLoginClicked();
        }
    }
}
