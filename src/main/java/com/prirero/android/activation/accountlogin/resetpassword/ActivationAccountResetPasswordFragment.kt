/*
 * Shows a page where the user sets a new password from a reset token, with the logic held in a
 * presenter built from the token argument. The fragment binds two password fields, their
 * description labels, a submit button and a progress bar, then forwards typing and clicks to the
 * presenter. The presenter answers through the view methods here: setting hints, reading field
 * values, colouring labels, showing an error dialog or moving to the login page. The presenter
 * must exist before onCreateView, which calls its onViewCreated.
 */
package com.prirero.android.activation.accountlogin.resetpassword

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import androidx.core.os.bundleOf
import com.prirero.android.R
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import androidx.appcompat.app.AlertDialog.Builder
import o.ResetPasswordContract.ResetPasswordPresenter
import o.ResetPasswordContract.ResetPasswordView
import o.ResetPasswordPresenterImpl

class ActivationAccountResetPasswordFragment : ActivationPageFragment(), ResetPasswordView {

    private lateinit var presenter: ResetPasswordPresenter

    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing token argument becomes an empty string, so the presenter is still created and
        // the page opens without a token.
        val token = this.arguments?.getString(TOKEN_ARG) ?: ""
        presenter = ResetPasswordPresenterImpl(token, this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent container, so the view is not attached here and the caller
        // adds it.
        val view = inflater.inflate(R.layout.fragment_account_reset_password, null)

        val titleTextView: TextView = view.requireViewById(R.id.titleTextView)
        // The title, description, button and progress bar are stored in properties inherited from
        // ActivationPageFragment, not declared in this class.
        this.titleTextView = titleTextView

        val descriptionTextView: TextView = view.requireViewById(R.id.descriptionTextView)
        this.descriptionTextView = descriptionTextView


        passwordTextInput = view.requireViewById(R.id.passwordTextInput)
        passwordDescriptionTextView = view.requireViewById(R.id.passwordDescriptionTextView)

        passwordConfirmTextInput = view.requireViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.requireViewById(R.id.passwordConfirmDescriptionTextView)

        val button: MaterialButton = view.requireViewById(R.id.button)
        this.button = button

        val progressBar: ProgressBar = view.requireViewById(R.id.progressBar)
        this.progressBar = progressBar

        // Runs only after every view is bound, so presenter callbacks such as the hint setters
        // find their fields ready.
        presenter.onViewCreated()

        return view
    }


    override fun onStart() {
        super.onStart()
        // Listeners are set on each start, replacing any earlier registration, and removed in onDestroyView.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // isButtonEnabled is inherited, and clicks made while it is false are dropped without
            // reaching the presenter.
            if (isButtonEnabled) {
                presenter.onSubmit()
            }
        }
        // Removing before adding keeps one watcher per field when onStart runs again; otherwise
        // each keystroke would reach the presenter twice.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.addTextChangedListener(confirmTextWatcher)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
        // Passes the whole current text of the password field on every change.
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(p0.toString())
        }
    }

    private val confirmTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
        // Sends no text; the presenter reads both fields through the getter methods below.
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onConfirmPasswordChanged()
        }
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun getPasswordInputValue(): String {
        // The presenter pulls field values through these getters rather than keeping its own copy.
        return passwordTextInput.editText?.text.toString()
    }

    override fun getPasswordConfirmationInputValue(): String {
        return passwordConfirmTextInput.editText?.text.toString()
    }

    override fun displayPasswordConfirmMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    /**
     * A grey label marks a mismatch, against green for a match.
     */
    override fun displayPasswordConfirmNotMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.parseColor("#FF9B9B9B"))
        passwordConfirmDescriptionTextView.text = message
    }

    /**
     * colorCode is a colour resource id that is resolved through the fragment's resources.
     */
    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescriptionTextView.text = description
        passwordDescriptionTextView.setTextColor(resources.getColor(colorCode))
    }

    /** The password page opens for the account's email, which the recovery pages handed on. */
    override fun showAccountLoginFragment() {
        // The email is null when the argument was not supplied, and it is passed on as is.
        val email = arguments?.getString(USER_EMAIL_ARG)
        showFragment(R.id.to_fragment_account_login, bundleOf(ActivationAccountPasswordFragment.USER_EMAIL_ARG to email), false, true)
    }

    override fun showErrorDialog(title: String, message: String, positiveButtonLabel: String) {
        Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonLabel) { _, _ ->}
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are removed before the fields are cleared, so clearing the text does not send
        // empty values to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)

        // Clearing both fields keeps typed passwords out of the view state if the view is rebuilt.
        passwordTextInput.editText?.setText(null)
        passwordConfirmTextInput.editText?.setText(null)
    }


    companion object {
        /**
         * Argument keys that callers must use when putting the reset token and the account email
         * into this fragment's bundle.
         */
        const val TOKEN_ARG = "token"
        const val USER_EMAIL_ARG = "user_email"
    }
}
