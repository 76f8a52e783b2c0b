package o

import android.os.Bundle

/**
 * The interface for the login screen.
 */
public interface LoginContract {

    /**
     * Screen contract implemented by the login view.
     */
    public interface LoginView : BaseContract.View {

        /**
         * Shows the login manually text.
         *
         * @param props The message details to show in the text.
         */
        public fun displayLoginManuallyText(props: String)

        /**
         * Shows the activation email fragment.
         *
         * @param params arguments for the fragment.
         */
        public fun showActivationEmailFragment(params: Bundle)

        /**
         * Takes no arguments, unlike showActivationEmailFragment.
         */
        public fun showActivationAccountLoginFragment()
    }

    /**
     * Extends BaseContract.Presenter, not BaseContract.View.
     */
    public interface LoginActivationView : BaseContract.Presenter {

        public fun initialize()
    }
}
