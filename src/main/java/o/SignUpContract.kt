package o

import com.prirero.android.legalrequirements.data.LegalRequirement

interface SignUpContract {


    /**
     * Display actions and navigation are split into two interfaces, so a class may implement
     * either or both.
     */
    interface View : BaseContract.MvpView {
        fun showErrorOnEmailInputField(errorMessage: String)
        fun displayEmailInputHint(hint: String)
        fun getEmailInputValue(): String
        fun showNoticesHtml(notesHtml: String)
        fun addPrireRoPolicies(links: ArrayList<LegalRequirement>)
        fun showExistingAccount(emailInputEmailInput: String)
        fun showNewAccount(emailInput: String)
    }

    interface Navigation : BaseContract.BaseView {
        fun navigateTo(url: String)
        fun goBack()
        fun finish()
    }
}
