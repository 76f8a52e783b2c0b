/*
 * Groups the MVP contracts of the sign-up flow. View covers the email step: it reads the email
 * input, shows its errors and hints, shows legal requirement links and notices, and then moves to
 * either an existing or a new account. SignUpView covers the password step. Presenter declares the
 * callbacks for input changes, clicks and error codes. Navigation opens a url, goes back or
 * finishes.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

interface SignUpContract {


    interface View : BaseContract.MvpView {
        fun showErrorOnEmailInputField(errorMessage: String)
        fun displayEmailInputHint(hint: String)
        fun getEmailInputValue(): String
        fun showNoticesHtml(notesHtml: String)
        fun addPrireRoPolicies(links: ArrayList<LegalRequirement>)
        fun showExistingAccount(emailInputEmailInput: String)
        fun showNewAccount(emailInput: String)
    }

    /** The account creation page: a password typed twice creates the account of the email given before. */
    interface SignUpView : BaseContract.MvpView, ActivationContract.PasswordStrengthView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun addPrireRoPolicies(links: ArrayList<LegalRequirement>)
        fun showNoticesHtml(notesHtml: String)
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun showError(message: String)
        fun showErrorDialog(title: String, message: String, buttonLabel: String)
        fun showActivationSuccess(args: Bundle)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewReady()
        fun onInputChanged()
        fun onSignUpClicked()
        fun onPasswordChanged(value: String)
        fun onEmailChanged(value: String)
        /**
         * The code may be null, so implementations must handle a missing code.
         */
        fun onErrorCode(code: Int?)
    }

    /**
     * Extends BaseView rather than MvpView, unlike the two view interfaces above.
     */
    interface Navigation : BaseContract.BaseView {
        fun navigateTo(url: String)
        fun goBack()
        fun finish()
    }
}
