/*
 * Builds the activation choice screen by turning each page of activationInfo into a button, then
 * showing the first page's title and description. Button clicks are passed on to handleButtonClick
 * with the same type and index.
 */
package o

import com.prirero.android.models.ActivationInfo

class ActivationListPresenter(private val view: ActivationListView,
                              interactor: ActivationInteractor = ActivationInteractorFactory.create())
    : BasePresenter(view, interactor), ActivationListContract {

    override fun loadActivationList() {
        var count = 0
        for (activationItem: ActivationInfo.ActivationType in activationInfo.pages) {
            val label: String

            // A non-blank button title from the page wins, with its HTML stripped; otherwise the
            // page type picks a fixed string key, and an unknown type gets a placeholder label.
            label = when {
                !activationItem.activationButtonTitle.isNullOrBlank() -> activationItem.activationButtonTitle!!.stripHTML()
                activationItem.type == ActivationInfo.Type.AccountLogin.id -> stringProvider().getString("activation.account_login_screen.activation_button_title")
                activationItem.type == ActivationInfo.Type.Standard.id -> stringProvider().getString("activation.email_login_screen.activation_button_title")
                activationItem.type == ActivationInfo.Type.ThirdPartyLogin.id -> stringProvider().getString("activation.tpl_login_screen.activation_button_title")
                activationItem.type == ActivationInfo.Type.Sso.id -> stringProvider().getString("activation.sso_login_screen.activation_button_title")
                activationItem.type == ActivationInfo.Type.StandardPlus.id -> stringProvider().getString("activation.event_login_screen.activation_button_title")
                else -> "NO SUCH ACTIVATION LABEL"
            }

            // count matches each button to its position in pages, so the third page gets index 2.
            view.addButton(label, activationItem.type, count++)
        }
        // Expects at least one page, since the title and description come from pages[0]; a missing
        // list title falls back to a default key.
        view.displayTitleText(translate(
                activationInfo.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title"))
        view.displayDescriptionText(translate(activationInfo.pages[0].text))
    }

    override fun onButtonClicked(type: String, index: Int) {
        handleButtonClick(type, index)
    }

}
