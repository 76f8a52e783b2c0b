/*
 * Defines the email recovery contracts: the view fills and reads the email field, shows hints and
 * errors, and reports success, while the presenter receives submitted emails.
 */
package o

import android.os.Bundle

interface RecoverEmailContracts {
    interface EmailView : BaseContract.View {
        fun displayEmailInputHint(type: String)
        fun setEmailInputValue(type: String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(reason: String)
        fun showRecoverSuccess(email: Bundle?)
    }

    interface EmailSubmitListener : BaseContract.Presenter {
        fun onEmailSubmit(email: String)
    }
}
