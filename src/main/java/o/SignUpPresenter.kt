/*
 * Drives a sign-up form for a fixed email and device id. onViewReady fills the labels from the
 * activation info found for the AccountLogin type id. Each input callback reruns validateInput,
 * which enables or disables the button. onSignUpClicked sends the request and observes its result
 * with a single lazily created SignUpResultObserver. That observer calls back
 * showSignUpConfirmation or showSignUpFailure, and both of them restore the button and hide the
 * progress bar.
 */
package o

import android.os.Bundle
import app.AccountRepository
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignUpPresenter(
    private val deviceId: String,
    private val email: String,
    var view: SignUpContract.SignUpView,
    scope: PresenterScope = AppCoroutines.defaultScope(),
) : BasePresenter(view, scope), SignUpContract.Presenter {

    /**
     * Looked up once at construction; every label and the consent rule are read from it.
     */
    private val activationInfo = findActivationType(ActivationInfo.Type.AccountLogin.id)
    /**
     * Lazy, so one observer instance that holds this presenter is reused for every sign-up click.
     */
    private val observer by lazy { SignUpResultObserver(this) }

    override fun onViewReady() {
        with(activationInfo) {
            // Documents and policies load only on the same branch that validateInput checks with
            // isLegalConsentGiven.
            if (requireLegalConsent) {
                loadLegalDocuments()
                if (BasePresenter.legalPolicies().isNotEmpty()) {
                    view.addPrireRoPolicies(BasePresenter.legalPolicies())
                }
            }
            // Each text pairs a value from activationInfo with a translation key, and the pair is
            // passed to localize.
            view.displayPasswordInputHint(
                localize(
                    passwordLabel,
                    "activation.account_login_screen.password_label"
                )
            )

            view.displayPasswordConfirmationInputHint(
                localize(
                    confirmPasswordLabel,
                    "activation.account_login_screen.confirm_password_label"
                )
            )

            view.displayPasswordConfirmNotMatch(
                localize(
                    hintPasswordKey,
                    "activation.account_login_screen.hint_password_match"
                )
            )
            view.displayButtonText(
                localize(
                    signUpButtonTitle,
                    "activation.account_login_screen.signup_button_title"
                )
            )
            // The button starts visible but disabled until validateInput passes.
            view.hideProgressBar()
            view.showButton()
            view.disableButton()
            // A null or empty noticesHtml shows nothing; the HTML is formatted with the i18n of
            // BasePresenter.activationInfo, not of the local activationInfo.
            noticesHtml?.takeUnless { it.isEmpty() }?.let {
                view.showNoticesHtml(localizer().formatHtml(it, BasePresenter.activationInfo.i18n))
            }
        }
    }

    override fun onInputChanged() {
        validateInput()
    }

    /**
     * The button stays hidden and the progress bar stays visible until the observer calls one of
     * the show methods.
     */
    override fun onSignUpClicked() {
        view.hideButton()
        view.showProgressBar()
        // The password is read from the view at click time.
        AccountRepository.service().signUp(
            email,
            view.passwordInputValue,
            currentLocale(),
            deviceId
        ).observe(view.lifecycleOwner, observer)
    }

    override fun onPasswordChanged(value: String) {
        // Blank input shows the error and returns without updating the password or revalidating.
        if (value.isBlank()) {
            view.showError("The password must be at least 5 characters long")
            return
        }

        // Applies the password after a short pause, then re-checks the form.
        AppCoroutines.scope.launch {
            delay(500)
            updatePassword(value)
            validateInput()
        }
    }

    override fun onEmailChanged(value: String) {
        validateInput()
    }

    override fun onErrorCode(code: Int?) {
        handleErrorCode(code)
        // Revalidates after the code is handled, so the button state follows the current input.
        validateInput()
    }

    private fun validateInput() {
        // Without requireLegalConsent, documents are not checked here. Otherwise a current legal
        // document must exist.
        val legalValid =
            if (activationInfo.requireLegalConsent) isLegalConsentGiven() else true
        val passwordInputValue = view.passwordInputValue
        val confirmPasswordInputValue = view.passwordConfirmationInputValue
        // Example: password "abc" with confirmation "abc" matches, while an empty confirmation
        // fails even when the password is also empty.
        val confirmPasswordValid =
            if (confirmPasswordInputValue.isNotBlank() && confirmPasswordInputValue.contentEquals(
                    passwordInputValue
                )
            ) {
                view.displayPasswordConfirmMatch("Match")
                true
            } else {
                view.displayPasswordConfirmNotMatch("Passwords must match")
                false
            }
        // The button is enabled only when both the legal check and the confirmation check pass.
        if (legalValid && confirmPasswordValid) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    fun showSignUpFailure() {
        view.showErrorDialog(
            localizer().translate("account.auth_failed.title"),
            localizer().translate("account.auth_failed.text"),
            localizer().translate("account.auth_failed.button")
        )
        view.showButton()
        view.hideProgressBar()
    }

    fun showSignUpConfirmation() {
        // args holds five localized texts, plus the email, an activation flag and an empty
        // form-values map.
        val args = Bundle().apply {
            with(activationInfo) {
                putString(
                    "title",
                    localize(
                        signUpConfirmationTitle,
                        "activation.account_login_screen.sign_up_confirmation_title"
                    )
                )
                putString(
                    "message",
                    localize(
                        signUpConfirmationText,
                        "activation.account_login_screen.sign_up_confirmation_text"
                    )
                )
                putString(
                    "button_text",
                    localize(
                        signUpConfirmationOpenEmailButton,
                        "activation.account_login_screen.sign_up_confirmation_open_email_button"
                    )
                )
                putString(
                    "question_text",
                    localize(
                        signUpConfirmationSecondaryText,
                        "activation.account_login_screen.sign_up_confirmation_secondary_text"
                    )
                )
                putString(
                    "resend_text",
                    localize(
                        signUpConfirmationSecondaryButtonTitle,
                        "activation.account_login_screen.sign_up_confirmation_secondary_button_title"
                    )
                )
            }
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            // An empty HashMap is stored as the Serializable form values.
            putSerializable("form_values_arg", hashMapOf<String, Any>())
        }
        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(args)
    }
}
