/*
 * Drives the email pin screen: it reads flags, email, token and form values from the launch
 * bundle, shows the bundle's texts, resends the email and submits the entered code for validation.
 * loadArguments has to run before showTexts or showActivationDialog, since both read lateinit
 * fields it sets. A resend either takes the password recovery path or runs an email activation
 * task whose success replaces temporaryPinToken. validateCode sends the code with the current
 * token and form values, and a lazily built TokenValidationObserver reads userEmail and view back
 * from this presenter when the result arrives.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import common.Logger
/**
 *  Presenter for email pin login.
 *  Email is sent with pin code to the user email when a user tries to authorize his account.
 *  When email is received, user enters the received code
 */
class EmailPinLoginPresenter(
    var tag: String,
    val arguments: Bundle?,
    val view: EmailPinLoginContract.View,
    authorization: Authorization = AppComponents.authorization()
) : BasePresenter(view, authorization), EmailPinLoginContract.Presenter {

    private var isAccountActivation: Boolean = false
    private var isRecoverPassword: Boolean = false
    /**
     * Set only in loadArguments; reading it earlier throws.
     */
    private lateinit var activationType: ActivationInfo.ActivationType
    lateinit var userEmail: String
    /**
     * Empty means no pin email token yet; a non-empty value shows the pin layout on load and hides
     * the question text.
     */
    var temporaryPinToken: String = ""
    /**
     * Sent with every code; stays an empty map when the bundle holds no form values.
     */
    private var formValues: HashMap<String, String> = hashMapOf()
    /**
     * One observer instance is reused for every validateCode call.
     */
    private val tokenObserver: Observer<NetworkResult<DsInvitationTokenResponse>> by lazy { TokenValidationObserver(this) }

    override fun loadArguments() {
        // Throws when no bundle was passed, so this screen always needs arguments, while
        // showTexts tolerates a null bundle.
        arguments!!.run {
            isRecoverPassword = getBoolean("is_recover_password", false)
            isAccountActivation = getBoolean("is_account_activation")
            // Either flag selects the AccountLogin type, for example recovery true and activation
            // false; only both false gives Standard.
            activationType = if (isAccountActivation or isRecoverPassword) activationTypeFor(ActivationInfo.Type.AccountLogin.id) else activationTypeFor(ActivationInfo.Type.Standard.id)
            userEmail = getString("user_email", "")
            temporaryPinToken = getString("temporary_pin_token", "")
            // A token already in the bundle means the email was sent, so pin entry is shown at
            // once.
            if (temporaryPinToken.isNotEmpty()) view.showPinLayout()

            (getSerializable("form_values_arg") as HashMap<String, String>?)?.let {
                formValues = it
            }
        }
    }

    override fun showTexts() {
        arguments?.run {
            view.displayTitleText(getString("title", ""))
            view.displayDescriptionText((getString("message") ?: "").replace("{0}", "\n\n$userEmail"))
            if (temporaryPinToken.isBlank()) view.displayQuestionText(getString("question_text", ""))
            view.hideProgressBar()
            view.displayOpenEmailText(getString("button_text", ""))
            view.displayResendText(getString("resend_text", ""))
        }
    }

    override fun resendEmail() {
        // When offline, only the dialog is shown and no request is made.
        when {
            NetworkState.isConnected() -> {
                // The resend text stays hidden until either outcome shows it again.
                view.hideResendText()
                view.showProgressBar()

                if (isRecoverPassword) {
                    requestPasswordRecovery(userEmail, tag)
                } else {
                    object : EmailActivationTask<DsEmailActivationResponse>() {
                        override fun onSuccess(value: DsEmailActivationResponse) {
                            val token = value.token
                            // The new token replaces the old one, so later validateCode calls use
                            // it.
                            temporaryPinToken = token
                            view.hideProgressBar()
                            view.showResendText()
                            showActivationDialog()
                            // The countdown, given 120, starts only when the response holds a
                            // token.
                            if (token.isNotEmpty()) view.startResendCountDown(arguments?.getString("resend_text", ""), 120)
                        }

                        /**
                         * On failure the previous token is kept and the message is only logged.
                         */
                        override fun onError(e: Throwable) {
                            val message = e.message
                            view.hideProgressBar()
                            view.showResendText()
                            Logger.logError(message)
                        }
                    }
                        .execute(userEmail, BasePresenter.Companion.apiVersion())
                }
            }
            else -> view.showNoInternetDialog()
        }
    }

    override fun openEmailApp() = view.openEmailApp()

    override fun onRecoverySucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showActivationDialog()
    }

    /**
     * Ends the recovery path like a failed resend, plus a fixed toast.
     */
    override fun onRecoveryFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun validateCode(receivedCode: CharSequence) {
        val data = EmailPinRequestData(receivedCode.toString(), temporaryPinToken, formValues)
        // The result is observed for the view's lifecycle owner.
        ApiServices.activationApi().validateTokenInvitation(data, BasePresenter.Companion.apiVersion())
            .observe(view.getLifecycleOwner(), tokenObserver)
    }

    override fun restoreResendText() {
        view.displayResendText(arguments?.getString("resend_text", ""))
    }

    /**
     * Falls back to default localization keys when the activation type has no dialog title or
     * message.
     */
    fun showActivationDialog() = view.showMessageDialog(
        localize(activationType.emailResendDialogTitle ?: "activation.email_login_screen.dialog_title"),
        localize(activationType.emailResendDialogMessage ?: "activation.email_login_screen.dialog_message"),
        localize("general.ok")
    )

    companion object
}
