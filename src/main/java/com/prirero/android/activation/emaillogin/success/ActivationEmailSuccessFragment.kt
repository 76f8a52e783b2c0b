package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import common.AppScopes
import o.EmailPinLoginContract
import o.EmailPinLoginPresenter
import o.DigitGroup
import o.DigitInput
import o.ErrorDialogs
import o.KeyboardUtils

/**
 * Acts as the view for the email PIN login presenter and receives digit input events. The
 * presenter is created in onCreate. Its showPinLayout() call chooses which of two layouts
 * onCreateView inflates.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(), EmailPinLoginContract.View,
    DigitInput.DigitInputListener {

    /**
     * Created in onCreate, before any view exists. Clicks, completed PINs and the end of the
     * resend countdown are all forwarded to it.
     */
    lateinit var presenter: EmailPinLoginContract.Presenter

    private lateinit var resendTextView: TextView
    private lateinit var questionTextView: TextView
    private lateinit var invalidPinTextView: TextView


    private var digitView: DigitGroup? = null
    /**
     * Set to true only by showPinLayout(). onCreateView, initListeners, onResume and
     * displayOpenEmailText all branch on it, so it must be set before onCreateView runs for the
     * PIN layout to be used.
     */
    private var showPinLayout: Boolean = false
    private lateinit var openEmailLabel: TextView
    /**
     * Kept so that onDestroyView can cancel a countdown that is still running.
     */
    private var resendCountDownJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() runs before onCreateView. If the presenter calls showPinLayout() during start(),
        // the flag is already set when the layout is chosen.
        presenter = EmailPinLoginPresenter("ActivationEmailSuccessFragment", arguments, this)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View

        // Only the lateinit fields of the inflated branch get assigned. The PIN branch sets
        // invalidPinTextView and openEmailLabel; the other branch sets questionTextView and
        // button. Reading a field from the other branch throws, so any code that touches them must
        // check the same flag.
        if (showPinLayout) {
            view = inflater.inflate(R.layout.fragment_email_activation_success_pin, null)
            invalidPinTextView = view.requireViewById(R.id.invalidPin)

            val digitHolderPlaceholder = view.requireViewById<ViewGroup>(R.id.digit_placeholder)

            // This fragment implements DigitInput.DigitInputListener and is passed in here, so
            // onDigitsComplete and onDigitsChange below are its callbacks.
            digitView = DigitGroup(this.requireActivity(), this)

            openEmailLabel = view.requireViewById(R.id.openEmailLabel)
            digitHolderPlaceholder.addView(digitView?.view)

        } else {
            view = inflater.inflate(R.layout.fragment_email_activation_success, null)

            questionTextView = view.requireViewById(R.id.question)
            this.button = view.requireViewById(R.id.openEmailButton)
        }


        // These views exist in both layouts. titleTextView, descriptionTextView and progressBar
        // are fields inherited from ActivationPageFragment.
        titleTextView = view.requireViewById(R.id.title)
        descriptionTextView = view.requireViewById(R.id.description)
        progressBar = view.requireViewById(R.id.progressBar)
        resendTextView = view.requireViewById(R.id.resend)

        // Called only after every field above is assigned, so display calls the presenter makes in
        // response find their views ready.
        presenter.onViewReady()

        return view
    }

    override fun showPinLayout() {
        showPinLayout = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. Setting a click listener again replaces the previous one rather
        // than adding a second.
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Focusing the hidden text field and showing the keyboard lets the user type the PIN
        // straight away.
        if (showPinLayout) {
            digitView?.let {
                val hiddenDigitText = it.holder.hiddenDigitText
                hiddenDigitText.requestFocus()
                KeyboardUtils.showKeyboardDelayed(hiddenDigitText.context, hiddenDigitText)
            }
        }
    }

    private fun initListeners() {

        if (showPinLayout) {
            openEmailLabel.setOnClickListener { presenter.onOpenEmailClicked() }
        } else {
            button.setOnClickListener { presenter.onOpenEmailClicked() }

        }

        resendTextView.setOnClickListener { presenter.onResendClicked() }

    }


    override fun displayQuestionText(question: String) {

        this.questionTextView.text = question
    }

    override fun displayOpenEmailText(open: String?) {
        if (showPinLayout) {
            openEmailLabel.text = open
            // The same colour is used as text colour on the label, but as the background on the
            // button.
            openEmailLabel.setTextColor(buttonBackgroundColor)
        } else {
            button.text = open

            button.setBackgroundColor(buttonBackgroundColor)
            button.setTextColor(buttonFontTextColor)
        }


    }

    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        resendTextView.setTextColor(buttonBackgroundColor)
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }


    override fun openEmailApp() {
        try {
            // Builds a launcher intent for the app in the email category. Any exception, such as
            // no matching activity, is turned into a toast instead of a crash.
            val intent = Intent
                    .makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), "Default email app not found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDigitsComplete(digits: CharSequence) {
        presenter.onPinEntered(digits)
    }

    override fun onDigitsChange(digits: CharSequence) {
        // Any edit clears the error state shown by showInvalidCodeLayout.
        hideInvalidCodeLayout()
    }

    override fun showInvalidCodeLayout() {
        invalidPinTextView.visibility = View.VISIBLE
        digitView?.let {
            val drawable = it.context.getDrawable(R.drawable.digit_box_error)
            for (digit in it.digits) {
                digit.background = drawable
            }
        }
    }

    fun hideInvalidCodeLayout() {
        // INVISIBLE keeps the view's space in the layout, so the digit boxes do not shift when the
        // message hides.
        invalidPinTextView.visibility = View.INVISIBLE
        digitView?.let {
            val backgroundDrawable = it.context.getDrawable(R.drawable.digit_box)
            for (digit in it.digits) {
                digit.background = backgroundDrawable
            }
        }
    }

    /**
     * Counts down once per second and shows the label with the remaining time. For example,
     * countDownStartSecond = 90 first shows "label (01:29)" and ends at "label (00:00)". At that
     * point the text becomes clickable again and the presenter is notified. If the value is 0 or
     * below, the loop never runs, so nothing changes and the presenter is not notified.
     */
    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        resendCountDownJob = AppScopes.scope.launch {
            var countDown = countDownStartSecond
            while (countDown > 0) {
                resendTextView.isClickable = false
                delay(1000)
                countDown--
                resendTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_mid))
                resendTextView.text = "$label (${DateUtils.formatElapsedTime(countDown.toLong())})"
                if (countDown == 0) {
                    resendTextView.isClickable = true
                    presenter.onCountdownFinished()
                    break
                }
            }
        }
    }

    override fun displayInvalidCodeText(invalidMessage: String) {
        invalidPinTextView.text = invalidMessage
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        // Clears both the visible digit boxes and the hidden text field after the delay. If
        // digitView has been nulled by onDestroyView in the meantime, nothing happens.
        val handler = Handler()
        handler.postDelayed({
            digitView?.let {
                for (digit in it.digits) {
                    digit.setText("")
                }
                it.holder.hiddenDigitText.setText("")
            }
        }, millisBeforeExecution)
    }

    /**
     * Maps the HTTP status to a dialog number and text key. 405 and 412 share one entry, as do 400
     * and 401 on the key. Any status not listed falls through to the last branch.
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        val fragmentManager = childFragmentManager
        when (errorCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> ErrorDialogs
                    .show(fragmentManager, 1150,
                            "instantiation.invalid_activation_code")
            HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorDialogs
                    .show(fragmentManager, 1152,
                            "instantiation.invalid_activation_code")
            HttpURLConnection.HTTP_BAD_METHOD -> ErrorDialogs
                    .show(fragmentManager, 1151,
                            "instantiation.manifest_incompatibility")
            HttpURLConnection.HTTP_PRECON_FAILED -> ErrorDialogs
                    .show(fragmentManager, 1151,
                            "instantiation.manifest_incompatibility")
            HttpURLConnection.HTTP_INTERNAL_ERROR -> ErrorDialogs
                    .show(fragmentManager, 1158,
                            "instantiation.activation_assistance")
            HttpURLConnection.HTTP_BAD_GATEWAY -> ErrorDialogs
                    .show(fragmentManager, 1157,
                            "instantiation.activation_assistance")
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> ErrorDialogs
                    .show(fragmentManager, 1156,
                            "instantiation.activation_assistance")
            else -> ErrorDialogs.show(fragmentManager, 1154,
                    "instantiation.activation_assistance")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the countdown from writing to views after they are destroyed. Nulling
        // digitView turns later delayed clears and error updates into no-ops.
        resendCountDownJob?.cancel()
        resendCountDownJob = null
        digitView = null
    }
}
