/*
 * Runs the password-recovery step of account activation as the view for a PasswordResetPresenter,
 * seeded with the email handed over by the login step. The presenter sets the hint, the field
 * value and errors through the view methods. On success it supplies the bundle used to navigate to
 * the success page. A text watcher rebuilt on each onStart streams every edit of the email field
 * to the presenter.
 */
package com.prirero.android.activation.accountlogin.recoverpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.MainApplication
import o.PasswordResetContract
import o.PasswordResetPresenter
import o.appScheme

class ActivationAccountRecoverPasswordFragment :
    ActivationPageFragment(),
    PasswordResetContract.View {

    private lateinit var emailTextInput: TextInputLayout
    private lateinit var presenter: PasswordResetContract.Presenter
    private var emailWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty email, not an exception.
        val email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        val scheme = MainApplication.appContext().appScheme()
        // Unlike the login presenter, this one takes the email before the scheme.
        presenter = PasswordResetPresenter(email, scheme, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_recover_password, null)

        titleTextView = view.requireViewById(R.id.titleTextView)
        descriptionTextView = view.requireViewById(R.id.descriptionTextView)
        emailTextInput = view.requireViewById(R.id.emailTextInput)

        button = view.requireViewById(R.id.button)
        progressBar = view.requireViewById(R.id.progressBar)

        presenter.onViewCreated()

        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onSubmitClicked()
            }
        }

        // Each onStart builds a new watcher, so the previous one is kept in emailWatcher and
        // removed here. Without this, every restart would stack another watcher and onEmailChanged
        // would fire once per watcher.
        emailWatcher?.let { emailTextInput.editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(value: Editable) {
                // N/A
            }

            override fun beforeTextChanged(value: CharSequence, start: Int, count: Int, after: Int) {
                // N/A
            }

            override fun onTextChanged(value: CharSequence, start: Int, before: Int, count: Int) {
                // The whole current text is passed, not only the changed span.
                presenter.onEmailChanged(value.toString())
            }
        }
        emailWatcher = watcher
        emailTextInput.editText?.addTextChangedListener(watcher)
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString()

    override fun setEmailInputValue(email: String) {
        // Once initListeners has run, setText also triggers the watcher, so the presenter gets
        // onEmailChanged with this value.
        emailTextInput.editText?.setText(email)
    }

    override fun showRecoverSuccess(bundle: Bundle) {
        // The presenter's bundle is passed to the success destination unchanged.
        showFragmentWithBundle(R.id.to_fragment_email_success, bundle)
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }
}
