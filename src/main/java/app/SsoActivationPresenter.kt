/*
 * Drives the SSO activation screen from the activation type for the Sso id. updateView fills in
 * the header, policies, localized texts and notices, and sets the button's state. updateButton
 * later enables or disables the button through canActivate. A click prepares activation and opens
 * the type's endpoint.
 */
package app

import com.prirero.android.models.ActivationInfo

class SsoActivationPresenter(
    event: SsoActivationContract.View,
    access: ActivationContext = ActivationContexts.current()
) : BaseActivationPresenter(event, access), SsoActivationContract.Presenter {

    @JvmField
    var view: SsoActivationContract.View = event

    /**
     * Resolved once at construction, so every later call reads the same type.
     */
    private val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun updateView() {
        updateHead()

        // Only an explicit true in hideLegals hides the policies; null still shows them and starts
        // with the button disabled.
        if (!activationProcessor.policies().isEmpty() && activationType.hideLegals != true) {
            view.addPrireRoPolicies(activationProcessor.policies())
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.displayTitleText(Localization.localize(activationType.title, "activation.sso_login_screen.title"))

        view.displayDescriptionText(Localization.localize(activationType.text, "activation.sso_login_screen.text"))

        view.displayButtonText(Localization.localize(activationType.activationButtonTitle, "activation.sso_login_screen.activation_button_title"))

        // Notices appear only when non-null and non-empty, rendered with the current config's
        // i18n.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { html ->
            view.showNoticesHtml(templateRenderer().render(html, activationProcessor.currentConfig().i18n))
        }
    }

    override fun updateButton() {
        if (canActivate()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        // Preparation runs before the URL opens, so it is done before the user leaves the screen.
        prepareActivation()
        view.openActivationUrl(activationType.endpoint)
    }
}
