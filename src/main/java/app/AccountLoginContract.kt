package app

/**
 * The account login's landing page (app.AccountLoginPresenter): its title and description, a button
 * that mails a sign-in link through the email page, and "log in manually", which opens the account
 * email page.
 */
interface AccountLoginContract {

    interface View : o.LoginContract.LoginView

    interface Presenter : o.BaseContract.Presenter {
        fun render()

        fun onEmailActivation()

        fun onManualLogin()
    }
}

/** Where the landing page's presenter gets its requests' language. */
typealias AccessPolicy = o.ActivationSource

object AccessPolicyProvider {
    fun defaultPolicy(): AccessPolicy = o.ActivationSource
}
