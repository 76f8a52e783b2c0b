package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationContract

/** The single sign-on page: its texts and policies, and the button that opens the sign-on endpoint. */
interface SsoActivationContract {

    interface View : ActivationContract.ActivationView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun openActivationUrl(endPoint: String?)
    }

    /** The presenter's names, and the page's names for them. */
    interface Presenter {
        fun updateView()
        fun updateButton()
        fun onButtonClicked()

        fun start() = updateView()
        fun onPolicyCheckBoxClicked() = updateButton()
    }
}
