/*
 * Defines the views a login presenter talks to. LoginView builds on ViewContract.ErrorView,
 * supplies the entered email and password, and receives display calls. LoadingView builds on
 * ViewContract.BaseView, toggles a loading state and shows error or plain messages.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface EmailPasswordLoginContract {
  interface LoginView : ViewContract.ErrorView {
    val emailInputValue: String
    val passwordInputValue: String

    fun activateWithActivationPlus(name: String, activationPlus: NodeInfo.ActivationPlus)

    fun displayEmailInputHint(hint: String)

    fun displayPasswordInputHint(hint: String)

    fun addPrireRoPolicies(prireRoPolicies: ArrayList<LegalRequirement>)

    fun showNoticesHtml(summary: String)
  }

  interface LoadingView: ViewContract.BaseView {
    fun showLoading()

    fun hideLoading()

    fun showError(msg: String)
    fun showMessage(msg: String)
  }
}
