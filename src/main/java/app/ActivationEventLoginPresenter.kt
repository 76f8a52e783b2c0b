/*
 * Drives an event-login activation screen that fills its texts from the StandardPlus activation
 * type and enables the login button only while both inputs are filled and the policies are
 * accepted. On login it fetches legal requirements for the entered event code and hands the result
 * to LoadCallback. A found list opens a policy dialog, and accepting it calls performActivation. A
 * missing list activates at once, and a failure shows an error. The button stays hidden and the
 * progress bar shown until the flow ends or the dialog is dismissed; going offline restores them
 * immediately.
 */
package app

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.ArrayList
import common.ActivationEventLoginContract
import common.ActivationRepository
import common.ServiceLocator
import core.NetworkStatus
import app.AppLogger
class ActivationEventLoginPresenter constructor(
    private val view: ActivationEventLoginContract.View,
    repository: ActivationRepository = ServiceLocator.activationRepository(),
    private val legalRequirementsManager: LegalRequirementsManager = ServiceLocator.legalRequirementsManager() as LegalRequirementsManager
) :
    BaseActivationPresenter(view, repository),
    ActivationEventLoginContract.Presenter {
    /**
     * Resolved once at construction; its optional fields supply the screen texts and the pax field
     * sent on activation.
     */
    private val activationType = getActivationType(ActivationInfo.Type.StandardPlus.id)

    override fun onViewCreated() {
        setUpView()

        activationType.run {
            if (BaseActivationPresenter.platformPolicies().isNotEmpty()) {
                view.addPrireRoPolicies(BaseActivationPresenter.platformPolicies())
            }
            // Each text falls back to a fixed translation key when the activation type leaves that
            // field null, so a type without a custom title still shows the default key's
            // translation.
            view.displayTitleText(translate(title ?: "activation.event_login_screen.title"))
            view.displayDescriptionText(translate(text ?: "activation.event_login_screen.text"))
            view.displayEmailInputHint(translate(this.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"))
            view.displayPasswordInputHint(translate(this.passwordPlaceholder ?: "activation.event_login_screen.password_placeholder"))
            view.displayButtonText(translate(this.loginButtonTitle ?: "activation.event_login_screen.login_button_title"))
            view.hideProgressBar()
            // Starts disabled because both inputs begin empty; updateButtonState enables it once
            // the conditions hold.
            view.disableButton()

            // Null or empty notice HTML shows nothing; otherwise it is localized with the current
            // config's i18n before display.
            noticesHtml?.takeUnless {
                it.isEmpty()
            }?.run {
                view.showNoticesHtml(
                    htmlLocalizer().localize(this, BaseActivationPresenter.currentConfig().i18n)
                )
            }
        }
    }

    override fun onPolicyCheckBoxClicked() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        // When offline, the button is restored and the progress bar hidden so the user can retry.
        if (NetworkStatus.isOnline()) {
            view.hideButton()
            view.showProgressBar()
            BaseActivationPresenter.onActivationStarted()
            // The password field carries the event code; only the lookup gets the normalized form,
            // while the raw value is kept for the dialog and the activation.
            val eventCode = view.passwordInputValue

            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                brandId(),
                ShortCodes.normalize(eventCode),
                LoadCallback(this, eventCode),
                "ActivationPagePresenter"
            )
        } else {
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    /**
     * Called once the user accepts the event policy dialog; the value passed back is used as the
     * event code.
     */
    override fun onEventPolicyAccepted(password: String) {
        performActivation(password)
    }

    /**
     * Undoes the hideButton and showProgressBar calls made in onLoginClicked, so login can be
     * tried again.
     */
    override fun onEventPolicyDismissed() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onReopenDialogDismissed() = onEventPolicyDismissed()

    private fun updateButtonState() {
        view.run {
            // All three checks must pass; whitespace-only input counts as blank and keeps the
            // button disabled.
            if (emailInputValue.isNotBlank()
                && passwordInputValue.isNotBlank()
                && arePoliciesAccepted()
            ) {
                enableButton()
            } else {
                disableButton()
            }
        }
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    override fun onPasswordChanged(password: String) {
        updateButtonState()
    }

    fun performActivation(eventCode: String) {
        // The email is read inside the coroutine, so it reflects the field's value when the
        // coroutine runs rather than when login was clicked.
        ServiceLocator.mainScope.launch {
            view.activateWithActivationPlus(
                eventCode,
                NodeInfo.ActivationPlus(activationType.paxField, view.emailInputValue)
            )
        }
    }

    /**
     * Keeps the presenter and the raw event code so the asynchronous lookup result can continue
     * the login flow.
     */
    class LoadCallback(
        private val presenter: ActivationEventLoginPresenter,
        private val eventCode: String
    ) : LegalRequirementsManager.LoadLegalRequirementsCallback {
        override fun onDownloadSuccess(list: ArrayList<LegalRequirement>) {
            presenter.view.showEventPolicyDialog(eventCode, list)
        }

        override fun onDownloadFailed(t: Throwable) {
            AppLogger.error(t.toString())
            // Logs the throwable's text and asks the view to show error 1721.
            presenter.view.showError(1721)
        }

        override fun onDownloadMissing() {
            // No requirements exist for this code, so activation proceeds without showing a
            // dialog.
            presenter.performActivation(eventCode)
        }
    }
}
