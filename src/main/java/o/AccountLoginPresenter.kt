/*
 * Drives an account-login screen: it fills the view with translated texts, enables login only for
 * a non-blank password, and, when the network is up, sends the user name, password, device id and
 * scheme to the auth service. The sign-in LiveData is observed with the view's lifecycle owner by
 * a LoginResultObserver, which calls back into showWrongPassword or moves the view on. While a
 * request runs, the button and forgot-password link are hidden and a progress bar is shown;
 * showWrongPassword restores them.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import core.NetworkStatus

class AccountLoginPresenter(private val scheme: String, private val userName: String, val view: AccountLoginContract.LoginView, settings: ActivationSettings = Dependencies.activationSettings()) : BasePresenter(view, settings), AccountLoginContract.LoginPresenter {

    /**
     * Looked up once at construction; each text may be null, so every use falls back to a
     * translation key.
     */
    private val activationTexts: ActivationInfo.ActivationType = findActivationTexts(ActivationInfo.Type.AccountLogin.id)

    /**
     * Lazy, so every sign-in request from this presenter shares one observer instance.
     */
    val loginResultObserver: Lazy<Observer<NetworkResult<DsInvitationTokenResponse>>> = lazy { LoginResultObserver(this) }

    override fun applyTexts() {
        // Starts disabled until onPasswordChanged sees a non-blank password.
        this.view.disableButton()
        this.view.hideProgressBar()
        this.view.displayPasswordInputHint(translate(activationTexts.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"))
        this.view.displayButtonText(translate(activationTexts.loginButtonTitle ?: "activation.account_login_screen.login_button_title"))
        this.view.displayForgotPasswordText(translate(activationTexts.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun onForgotPasswordClicked() {
        this.view.showRecoverPasswordFragment(userName)
    }

    override fun onLoginClicked() {
        if (NetworkStatus.isNetworkAvailable()) {
            this.view.hideButton()
            this.view.hideForgotPasswordText()
            this.view.showProgressBar()
            // The password is read at click time, not cached.
            ApiClient.authService().signIn(userName, this.view.getPasswordInputValue(), deviceId(), scheme).observe(this.view.getLifecycleOwner(), loginResultObserver.value)
        } else {
            this.view.showNoInternetDialog()
        }
    }

    fun showWrongPassword() {
        this.view.hideProgressBar()
        this.view.showButton()
        this.view.showForgotPasswordText()
        this.view.showErrorOnPasswordInputField(translate(activationTexts.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password"))
    }

    override fun onPasswordChanged() {
        // Whitespace-only input counts as blank and keeps the button disabled.
        if (!this.view.getPasswordInputValue().isBlank()) {
            this.view.enableButton()
        } else {
            this.view.disableButton()
        }
    }
}
