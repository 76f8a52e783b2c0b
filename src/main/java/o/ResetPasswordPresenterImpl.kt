/*
 * Drives a reset-password screen. bindTexts fills in translated texts. Every input change re-runs
 * the check that enables the save button. submitNewPassword sends the password with the
 * constructor's token to the account API. The lazily created ResetResultObserver receives the
 * result and, on failure, calls back into showRecoveryError. submitToken hands its own token to
 * handleToken on PresenterDefaults.scope, separate from the token used for saving.
 */
package o

import o.ResetPasswordContract.ResetPasswordPresenter
import o.ResetPasswordContract.ResetPasswordView
import app.ApiProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordPresenterImpl(
    private val token: String,
    val view: ResetPasswordView,
    navigator: Navigator = PresenterDefaults.defaultNavigator(),
) : BasePresenter(view, navigator), ResetPasswordPresenter {

    /**
     * The observer reaches the screen through presenter.view, which is why view is a public val.
     */
    private val responseObserver by lazy { ResetResultObserver(this) }

    override fun bindTexts() {
        // Starts with progress hidden and the button disabled, since both password fields are
        // still empty.
        view.hideProgressBar()
        view.disableButton()

        view.displayTitleText(translate("account.account_reset_password.title"))
        view.displayDescriptionText(translate("account.account_reset_password.subtitle"))
        view.displayPasswordInputHint(translate("account.account_reset_password.password"))
        view.displayPasswordConfirmationInputHint(translate("account.account_reset_password.confirm_password"))
        view.displayPasswordConfirmNotMatch(translate("account.account_reset_password.confirm_password_match"))
        view.displayButtonText(translate("account.account_reset_password.save_password"))
    }

    override fun submitToken(token: String) {
        // The token is handed on after a short delay.
        PresenterDefaults.scope.launch {
            delay(500)
            handleToken(token)
        }
    }

    override fun onInputChanged(fieldId: Int?) {
        handleInputChanged(fieldId)
        validatePasswords()
    }

    override fun onInputChanged() {
        validatePasswords()
    }

    /**
     * Example: password "abc" with confirmation "abc" enables the button, while a blank
     * confirmation disables it even if the password is blank too.
     */
    private fun validatePasswords() {
        val passwordField = view.passwordInputValue
        val confirmPasswordField = view.passwordConfirmationInputValue

        if (confirmPasswordField.isNotBlank() && confirmPasswordField.contentEquals(passwordField)) {
            view.displayPasswordConfirmMatch("Match")
            view.enableButton()
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            view.disableButton()
        }
    }

    override fun submitNewPassword() {
        view.hideButton()
        view.showProgressBar()
        // Sends the constructor token, not the one given to submitToken, and ties the result's
        // observation to view.lifecycleOwner.
        ApiProvider.accountApi()
            .changePassword(token, view.passwordInputValue)
            .observe(view.lifecycleOwner, responseObserver)
    }

    /**
     * Undoes the hidden button and visible progress left by submitNewPassword, then shows a
     * translated error dialog.
     */
    fun showRecoveryError() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorDialog(
            translate("account.recover_failed.title"),
            translate("account.recover_failed.text"),
            translate("account.recover_failed.button")
        )
    }
}
