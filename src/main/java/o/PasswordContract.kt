/*
 * Declares view-side contracts for a password screen. One reads the input and shows errors, hints
 * and the forgot-password text or recovery screen; the other toggles progress display.
 */
package o

interface PasswordContract {
    interface PasswordView : MvpContract.Presenter {
        fun showErrorOnPasswordInputField(errorMessage: String)
        fun getPasswordInputValue(): String
        fun showRecoverPasswordFragment(email: String)
        fun displayForgotPasswordText(formattedText: String)
        fun displayPasswordInputHint(formattedText: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
    }

    interface ProgressView : MvpContract.View {
        fun showProgress()
        fun hideProgress()
    }
}
