/*
 * Declares the contracts a presenter drives its views through: an activation screen with
 * navigation, dialogs, progress and a configurable button; a password form that reads inputs and
 * shows hints and match results; and a navigation view with close, forward, back and messages.
 * Each companion supplies shortcut functions that take the view as first argument and forward to a
 * full method with fixed values.
 */
package o

import android.os.Bundle
import androidx.annotation.ColorRes
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ViewContracts {

    interface ActivationView {
        fun showActivationEventLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationWithScanFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationSsoFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationListPageFragment()
        fun showEventListFragment(eventId: String)
        fun showEventPolicyDialog(eventId: String, requirements: ArrayList<LegalRequirement>)
        fun showBackEndErrorDialog(errorCode: Int, returnMessage: String?)
        /**
         * btnAction is untyped; showSimpleDialog passes null for it.
         */
        fun showDialog(title: String, message: String, positiveButton: String, negativeButton: String, btnAction: Any?)
        fun showProgressBar()
        fun hideProgressBar()
        fun showToastMessage(message: String)
        fun setButtonColor(color: Int)
        fun setButtonFontColor(color: Int)
        fun showButton()
        fun hideButton()
        fun disableButton()
        fun enableButton()
        fun displayTitleText(text: String)
        fun displayDescriptionText(text: String)
        fun displayButtonText(text: String)

        fun showNoInternetDialog()

        /**
         * addToBack and hideKeyboard are chosen per call; the companion's bundle shortcut fixes
         * them to true and false.
         */
        fun showFragment(fragmentResourceId: Int, bundle: Bundle?, addToBack: Boolean, hideKeyboard: Boolean)
        fun getLifecycleOwner() : LifecycleOwnerSource

        companion object {
            fun showFragmentWithBundle(builder: ActivationView, fragmentResourceId: Int, bundle: Bundle?) = builder.showFragment(fragmentResourceId, bundle, true, false)

            /**
             * Single-button dialog: the negative label is an empty string and the action is null.
             */
            fun showSimpleDialog(builder: ActivationView, title:String, content:String, positiveBtnTitle:String) = builder.showDialog(title, content, positiveBtnTitle, "", null)

            /**
             * Error dialog with only the code; returnMessage is null.
             */
            fun showBackEndErrorDialogDefault(builder: ActivationView, errorCode: Int) = builder.showBackEndErrorDialog(errorCode, null)
        }
    }

    interface PasswordView {
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue() : String
        fun displayPasswordDescription(text: String, @ColorRes color: Int)
        fun displayPasswordInputHint(text: String)
        fun displayPasswordConfirmationInputHint(text: String)
        fun displayPasswordConfirmNotMatch(text: String)
        fun displayPasswordConfirmMatch(text: String)

        companion object {
            // Fixes the color to the inputTextDescription resource.
            fun showPasswordDescription(builder: PasswordView, text: String) = builder.displayPasswordDescription(text, com.prirero.android.R.color.inputTextDescription)
        }
    }

    interface NavigationView {
        fun onClose()
        fun onForward()
        fun onBack()
        fun showMessage(message: String)

        companion object {
            fun setIconSize() {
                // Intentionally does nothing.
            }
        }
    }
}
