/*
 * Drives the account-login activation screen. It resolves one activation type when built and fills
 * the view's title, description, button and manual-login texts from it. Each text uses the
 * configured value, or a fixed key when that value is null, and passes it through localize. The
 * email action packs localized hints into a Bundle for the email fragment. The manual action only
 * switches fragments.
 */
package app

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import o.BaseContract
import o.BasePresenter

class AccountLoginPresenter(
    var view: AccountLoginContract.View,
    access: AccessPolicy = AccessPolicyProvider.defaultPolicy()
) :
    BasePresenter(
        view as BaseContract.View,
        access
    ),
    AccountLoginContract.Presenter {

    /**
     * Looked up once during construction through the inherited getActivationType with the
     * AccountLogin id. Both render and onEmailActivation read this same stored instance.
     */
    private val activationType: ActivationInfo.ActivationType =
        getActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun render() {
        // The `with` block lets title, emailDescription, magicLinkTitle and manualLogin resolve
        // against activationType rather than the presenter.
        with(activationType) {
            view.displayTitleText(
                localize(title ?: "activation.account_login_screen.title")
            )
            view.displayDescriptionText(
                localize(
                    emailDescription
                        ?: "activation.account_login_screen.email_description"
                )
            )
            view.displayButtonText(
                localize(
                    magicLinkTitle ?: "activation.account_login_screen.magic_link_title"
                )
            )
            view.displayLoginManuallyText(
                localize(
                    manualLogin ?: "activation.account_login_screen.manual_login"
                )
            )
        }
        // Runs after all four texts have been handed to the view, at the end of every render call.
        view.enableButton()
    }

    override fun onEmailActivation() {
        // is_account_activation is set to true on every call, and each hint below falls back to
        // its own fixed key.
        val bundle = Bundle()
        bundle.putBoolean("is_account_activation", true)
        bundle.putString(
            "email_hint",
            localize(
                activationType.emailPlaceholder
                    ?: "activation.account_login_screen.email_placeholder"
            )
        )
        // When emailDescription is null, this falls back to the magic-link hint key.
        bundle.putString(
            "email_description",
            localize(
                activationType.emailDescription
                    ?: "activation.account_login_screen.magic_link_hint"
            )
        )
        bundle.putString(
            "fname_hint",
            localize(
                activationType.fnamePlaceholder
                    ?: "activation.account_login_screen.fname_placeholder"
            )
        )
        bundle.putString(
            "lname_hint",
            localize(
                activationType.lnamePlaceholder
                    ?: "activation.account_login_screen.lname_placeholder"
            )
        )
        view.showActivationEmailFragment(bundle)
    }

    override fun onManualLogin() {
        // Unlike onEmailActivation, this builds no Bundle and passes nothing to the view.
        view.showActivationAccountLoginFragment()
    }
}
