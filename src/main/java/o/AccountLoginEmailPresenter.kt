/*
 * Drives the email step of an account-login activation screen. It prepares the view from the
 * AccountLogin activation type and keeps the continue button enabled only when the email is not
 * blank and, if legal consent is required, consent is given. On continue it asks the account API
 * whether the email already exists. One shared observer restores the button and sends the view to
 * its existing-account or new-account flow.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.AppServices
import common.Logger
import core.NetworkStatus

class AccountLoginEmailPresenter(
    private val appSchemeId: String,
    @JvmField val view: AccountLoginContract.View,
    presenterContext: PresenterContext = AppServices.presenterContext()
) : ActivationPresenterBase(view as ActivationContract.View, presenterContext), AccountLoginContract.Presenter {

    /**
     * Looked up once at construction; its requireLegalConsent, emailPlaceholder and noticesHtml
     * steer both the setup and the button gating.
     */
    private val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    @JvmField
    var accountObserver: Lazy<Observer<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>>> = lazy {
        Observer<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>> { pair ->
            val (email, result) = pair
            if (result is NetworkResult.Success) {
                val exists = result.data.exists
                view.hideProgressBar()
                view.showButton()
                if (exists) {
                    view.showExistingAccount(email)
                } else {
                    view.showNewAccount(email)
                }
            } else if (result is NetworkResult.Error) {
                // A failure only logs and brings the button back; the view gets no error message
                // here.
                Logger.error(result.exception)
                view.hideProgressBar()
                view.showButton()
            } else if (result is NetworkResult.Loading) {
                // Loading leaves the progress bar showing until Success or Error arrives.
                Logger.debug("checking account exists...")
            }
        }
    }

    override fun onViewCreated() {
        if (activationType.requireLegalConsent) {
            setupLegalConsent()
            if (ActivationPresenterBase.legalPolicies().isNotEmpty()) {
                view.addPrireRoPolicies(ActivationPresenterBase.legalPolicies())
            }
        }
        view.hideProgressBar()
        view.showButton()
        // Starts disabled; only updateButtonState, run on email or consent changes, can enable it.
        view.disableButton()
        view.displayEmailInputHint(localize(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        view.displayButtonText(localize("general.continue"))
        val noticesHtml: String? = activationType.noticesHtml
        if (noticesHtml != null) {
            // An empty string is treated like null, so only non-empty notices are rendered with
            // the activation i18n map.
            val nonEmptyNotices: String? = if (noticesHtml.isEmpty()) null else noticesHtml
            if (nonEmptyNotices != null) {
                val renderer = localizer()
                val i18n: Map<String, Any> = ActivationPresenterBase.activationInfo.i18n
                view.showNoticesHtml(renderer.formatHtml(nonEmptyNotices, i18n))
            }
        }
    }

    override fun onConsentToggled() {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val emailInputValue: String = view.getEmailInputValue()
        // Connectivity is checked before the email, so an offline user sees the dialog even for an
        // invalid address.
        if (!NetworkStatus.isOnline()) {
            view.showNoInternetDialog()
            return
        }
        // The only format check is a "@" anywhere: "a@" passes and sends the request, while "abc"
        // shows the localized error.
        if (emailInputValue.contains("@")) {
            view.hideButton()
            view.showProgressBar()
            ApiServices.accountApi().checkExists(emailInputValue, appSchemeId, requestContext()).map(
                { result: NetworkResult<DsPrireRoAccountExistsResponse> -> Pair(emailInputValue, result) }
            ).observe(view.getLifecycleOwner(), accountObserver.value)
        } else {
            view.showErrorOnEmailInputField(localize("account.email.invalid"))
        }
    }

    override fun onRequestFinished() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        // Blank includes whitespace, so "   " keeps the button disabled; when consent is required,
        // a filled email still needs consent.
        if (view.getEmailInputValue().isBlank() || activationType.requireLegalConsent && !isLegalConsentGiven()) {
            view.disableButton()
        } else {
            view.enableButton()
        }
    }
}
