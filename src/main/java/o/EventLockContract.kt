package o

/** The event lock's unlock screen (lock.event.show.ShowLockFragment) and its presenter (EventLockPresenter). */
interface EventLockContract {

    interface View {
        fun hideView()
        fun showError(errorMessage: String)
        fun showFingerprintDialogOnResume(show: Boolean)
        fun disableFingerprintAuth()
        fun showEventList()
    }

    interface Presenter {
        fun onCreate()
        fun onResume()
        fun onPasswordEntered(password: String)
    }
}
