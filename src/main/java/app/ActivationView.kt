/*
 * Declares the view contracts for an activation screen. One covers the form's input values, field
 * hints, legal notices and navigation to the success or form screen. The other covers showing
 * errors and notices.
 */
package app

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationView {

    interface FormView : BaseView.Progress {
        val firstNameInputValue : String
        val lastNameInputValue : String
        val emailInputValue : String

        fun showNoticesHtml(html : String)
        fun addPrireRoPolicies(policies : ArrayList<LegalRequirement>)
        fun displayFirstNameField()
        fun displayLastNameField()
        fun displayFirstNameInputHint(hint : String)
        fun displayLastNameInputHint(hint : String)
        fun displayEmailInputHint(hint : String)
        fun displayEmailInputDescription(description : String)
        fun showErrorOnTextInputField(errorMessage : String)
        /**
         * Both navigation calls take an Android Bundle of arguments, and this interface does not
         * define its keys.
         */
        fun showActivationSuccess(args : Bundle)
        fun showActivationForm(args : Bundle)
    }

    interface ErrorsView : BaseView.ErrorView {
        fun showError(error : String)
        fun showFieldError(error : String)
        fun showNotice(noticeMessage : String)
        fun clearErrors()
    }
}
