/*
 * Drives the password-reset view of the account login activation. showInitialState fills in the
 * texts and the email passed in, and onEmailChanged toggles the button. onSubmit checks
 * connectivity and an "@" in the input before calling sendRecovery. The two recovery callbacks
 * restore the button, then either show a toast or hand a Bundle of confirmation texts to the view.
 * Every label comes from the AccountLogin activation type, and a fixed localization key is used
 * whenever that type's field is null.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import common.AppRepository.Connectivity

/** Presenter for the password reset screen of the account login activation. */
class PasswordResetPresenter(
    private val email: String,
    private val appId: String,
    view: PasswordResetContract.View,
    dependencies: PresenterDependencies = PresenterDependenciesProvider.getDefault()
) : BaseActivationPresenter(view as BaseContract.View, dependencies), PasswordResetContract.Presenter {

    /**
     * The same object is passed to the base class cast to BaseContract.View, so it must implement
     * both contracts or construction throws.
     */
    @JvmField
    var view: PasswordResetContract.View = view

    /**
     * Resolved once at construction from the AccountLogin type id. Its nullable labels decide
     * which keys localize receives below.
     */
    private val activationType: ActivationInfo.ActivationType =
        findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun showInitialState() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(email)
        view.displayTitleText(localize("account.account_reset_password.title"))
        view.displayDescriptionText(localize("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(localize("activation.account_login_screen.email_placeholder"))
        val continueLabel = activationType.continueLabel
        // A null continueLabel falls back to "instantiation.continue_button_title".
        view.displayButtonText(localize(continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onEmailChanged(email: String) {
        // Whitespace counts as blank, so an input of "  " disables the button.
        if (!email.isBlank()) {
            view.enableButton()
            return
        }
        view.disableButton()
    }

    override fun onSubmit() {
        if (Connectivity.isConnected()) {
            // The only format check is a single "@": "a@" is sent, while "ab" shows the
            // invalid-email error.
            if (view.getEmailInputValue().contains("@")) {
                // The button stays hidden and the progress bar stays visible until
                // onRecoverySucceeded or onRecoveryFailed restores them.
                view.hideButton()
                view.showProgressBar()
                sendRecovery(view.getEmailInputValue(), appId)
                return
            }
            view.showErrorOnEmailInputField(localize("account.email.invalid"))
            return
        }
        view.showNoInternetDialog()
    }

    override fun onRecoverySucceeded() {
        view.hideProgressBar()
        view.showButton()
        val parameters = Bundle()
        parameters.putString(
            "title",
            localize(
                activationType.passwordResetConfirmationTitle
                    ?: "activation.account_login_screen.password_reset.confirmation_title"
            )
        )
        parameters.putString(
            "message",
            localize(
                activationType.passwordResetConfirmationText
                    ?: "activation.account_login_screen.password_reset.confirmation_text"
            )
        )
        // This is the email given to the constructor, not the value read from the input in
        // onSubmit.
        parameters.putString("user_email", email)
        parameters.putString(
            "button_text",
            localize(
                activationType.passwordResetConfirmationOpenEmailButton
                    ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"
            )
        )
        parameters.putString(
            "question_text",
            localize(
                activationType.passwordResetConfirmationSecondaryText
                    ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"
            )
        )
        parameters.putString(
            "resend_text",
            localize(
                activationType.passwordResetConfirmationSecondaryButtonTitle
                    ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"
            )
        )
        // Marks the Bundle as coming from password recovery, for the view that receives it.
        parameters.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(parameters)
    }

    override fun onRecoveryFailed() {
        view.hideProgressBar()
        view.showButton()
        // Unlike the other texts, this message is fixed and not passed through localize.
        view.showToastMessage("Error, check your email and try again :(")
    }
}
