/*
 * Declares view contracts for an activation flow: a code entry screen that swaps between PIN and
 * invalid-code layouts, shows texts, runs a resend countdown and opens email, and a PIN field that
 * sets, clears and focuses its input.
 */
package o

interface ActivationViews {
    interface CodeEntryView : MvpBase.ActivationView {

        fun showPinLayout()

        fun showInvalidCodeLayout()

        fun clearPinFields(delay: Long)

        fun displayInvalidCodeText(text: String)

        fun displayOpenEmailText(text: String)

        fun displayQuestionText(text: String)

        fun displayResendText(text: String)

        fun hideResendText()

        fun openEmailApp()

        fun showResendText()

        fun startResendCountDown(text: String, seconds: Int)
    }

    interface PinInputView : MvpBase.InputView {
        fun setInput(input: CharSequence)

        fun clearInput()

        fun showKeyboard()

        fun onScreenBlur()
    }
}
