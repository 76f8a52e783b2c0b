package o

/**
 * The activation screens' base page (ActivationPageFragment) and its presenter, under the names
 * the page calls them by.
 */
interface ActivationPageContract {

    interface ActivationPageView : ActivationContract.ActivationView

    interface ActivationPagePresenter : ActivationContract.ActivationCallbacks {
        /** Called once the page is created, before its views exist. */
        fun start()

        /** The user accepted the event's policies for this activation code. */
        fun acceptEventPolicy(activationCode: String)

        fun onDialogButtonClicked()

        fun onDestroy()
    }
}
