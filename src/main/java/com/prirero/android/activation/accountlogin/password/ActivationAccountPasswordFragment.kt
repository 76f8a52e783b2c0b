/*
 * Runs the password step of account activation. It acts as the view for an AccountLoginPresenter
 * built in onCreate from the app scheme and the email argument. The presenter pushes hint text,
 * errors and forgot-password visibility back through the display, show and hide methods, and reads
 * the typed password through getPasswordInputValue. Listeners are attached in onStart and removed
 * in onDestroyView. Forgot password leads to the recover-password page, carrying the email.
 */
package com.prirero.android.activation.accountlogin.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.accountlogin.recoverpassword.ActivationAccountRecoverPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.MainApplication
import androidx.core.os.bundleOf
import o.AccountLoginContract
import o.AccountLoginPresenter
import o.appScheme

class ActivationAccountPasswordFragment :
    ActivationPageFragment(),
    AccountLoginContract.LoginView {

    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var forgotPasswordTextView: TextView

    private lateinit var presenter: AccountLoginContract.LoginPresenter
    private lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty email instead of failing, and the presenter receives
        // that empty string.
        email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        val scheme = MainApplication.appContext().appScheme()
        // This must be assigned before onCreateView and the listeners run, because they call into
        // the lateinit presenter and would throw otherwise.
        presenter = AccountLoginPresenter(scheme, email, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_password_manual_activation, null)
        passwordTextInput = view.requireViewById(R.id.passwordTextInput)
        forgotPasswordTextView = view.requireViewById(R.id.forgotPasswordTextView)

        button = view.requireViewById(R.id.button)
        progressBar = view.requireViewById(R.id.progressBar)

        // This is called only after the views above are bound, so presenter callbacks such as
        // displayPasswordInputHint can reach them.
        presenter.onViewCreated()

        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
        requestFocus()
    }

    private fun requestFocus() {
        passwordTextInput.requestFocus()
    }

    private fun initListeners() {

        button.setOnClickListener {
            // A click reaches the presenter only while the inherited isButtonEnabled flag is true.
            if (isButtonEnabled) {
                presenter.onSubmitClicked()
            }
        }

        // onStart can run several times for one view. Removing the single textWatcher first keeps
        // it from being registered twice, which would call onPasswordChanged twice per edit.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.addTextChangedListener(textWatcher)

        forgotPasswordTextView.setOnClickListener { presenter.onForgotPasswordClicked() }
    }

    override fun getPasswordInputValue(): String = passwordTextInput.editText?.text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
        passwordTextInput.editText?.contentDescription = passwordInputHint
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        forgotPasswordTextView.text = forgotPasswordText
    }

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        passwordTextInput.isErrorEnabled = true
        passwordTextInput.error = errorMessage
    }

    override fun hideForgotPasswordText() {
        forgotPasswordTextView.visibility = View.GONE
    }

    override fun showForgotPasswordText() {
        forgotPasswordTextView.visibility = View.VISIBLE
    }

    override fun showRecoverPasswordFragment(email: String) {
        // The key is the one the recover-password fragment reads in its onCreate, so this email
        // becomes the input to its PasswordResetPresenter.
        val bundle = bundleOf(
            ActivationAccountRecoverPasswordFragment.USER_EMAIL_ARG to email
        )

        showFragmentWithBundle(R.id.to_fragment_password_recover, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is detached before the field is cleared, so setText(null) does not report a
        // change to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.setText(null)
        forgotPasswordTextView.setOnClickListener(null)
    }

    /**
     * This is created once per fragment instance. It works even though it is declared above
     * presenter's assignment, because presenter is only read when the text changes.
     */
    private val textWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // No text is passed here; the value stays available through getPasswordInputValue.
            presenter.onPasswordChanged()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // N/A
        }

        override fun afterTextChanged(s: Editable) {
            // N/A
        }
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }
}
