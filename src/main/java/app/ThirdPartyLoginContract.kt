package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ActivationContract

/** The third-party login page: a form from the login configuration, checked by the client's endpoint. */
interface ThirdPartyLoginContract {

    interface View : ActivationContract.ActivationView {
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun installEvent(activationCode: String)
    }

    /** The presenter's names, and the page's names for them. */
    interface Presenter {
        fun initView()
        fun onContinueClicked()
        fun updateButtonState()

        fun start() = initView()
        fun onButtonClicked() = onContinueClicked()
        fun onPolicyCheckBoxClicked() = updateButtonState()
    }
}

/** The client the app runs as: the branding the server and the saved accounts know it by. */
class ClientContext private constructor() {
    fun current(): ClientContext = this

    fun context(): String = common.BrandingConfig.DEFAULT.brandingName

    companion object {
        val instance = ClientContext()
    }
}
