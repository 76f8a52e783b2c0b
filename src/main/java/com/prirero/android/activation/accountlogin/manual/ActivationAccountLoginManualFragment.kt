/*
 * Collects an email and policy consent for an AccountLoginEmailPresenter built with the app scheme
 * and this fragment as its view. Each edit sends the new text to the presenter, a policy toggle
 * reports consent, and the enabled button asks it to continue. The presenter answers by showing an
 * error on the email field, or by opening the password page or the account creation page. Either
 * page gets the email under its own argument key.
 */
package com.prirero.android.activation.accountlogin.manual

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.accountlogin.creation.ActivationAccountLoginCreationFragment
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginManualActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.AccountLoginContract
import o.AccountLoginEmailPresenter
import o.MainApplication
import o.appScheme

/**
 * The account email page ("log in manually"): an email with an account opens the password page, a
 * new one the account creation page.
 */
class ActivationAccountLoginManualFragment : ActivationPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Presenter

    private lateinit var emailTextInput: TextInputLayout
    private lateinit var noticesHtml: TextView
    private lateinit var prireRoPolicyContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, so it exists before onCreateView calls onViewCreated on it, and it
        // outlives each view of this fragment.
        presenter = AccountLoginEmailPresenter(MainApplication.appContext().appScheme(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginManualActivationBinding.inflate(inflater)
        emailTextInput = binding.emailTextInput
        noticesHtml = binding.noticesHtml
        prireRoPolicyContainer = binding.prireRoPolicyContainer
        button = binding.button as MaterialButton
        progressBar = binding.progressBar

        // After the views are bound: the presenter writes the hint, texts and policies into them.
        presenter.onViewCreated()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        emailTextInput.editText?.addTextChangedListener(emailWatcher)
    }

    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(value: Editable?) {}
        override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) {}
        // Reports the raw, untrimmed text; only getEmailInputValue trims.
        override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(value.toString())
        }
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        // isErrorEnabled is set first so the layout shows the message under the email field.
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun displayEmailInputHint(hint: String) {
        emailTextInput.hint = hint
    }

    /**
     * Trims surrounding whitespace, so the text " x " is returned as "x".
     */
    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString().trim()

    override fun showNoticesHtml(notesHtml: String) {
        noticesHtml.visibility = View.VISIBLE
        noticesHtml.text = Html.fromHtml(notesHtml, Html.FROM_HTML_MODE_COMPACT)
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(links: ArrayList<LegalRequirement>) {
        // Each call appends one more policy view; earlier ones stay.
        prireRoPolicyContainer.addView(createPrireRoPolicyView(links))
    }

    override fun onPolicyCheckBoxClicked() {
        // Here a toggle goes to onConsentToggled, while the creation page sends it to its
        // input-change handler.
        presenter.onConsentToggled()
    }

    override fun showExistingAccount(emailInputEmailInput: String) {
        // Each destination reads the email under its own constant: the password page's key here,
        // the creation page's key in showNewAccount.
        showFragment(R.id.to_fragment_account_login, bundleOf(ActivationAccountPasswordFragment.USER_EMAIL_ARG to emailInputEmailInput), true, false)
    }

    override fun showNewAccount(emailInput: String) {
        showFragment(R.id.to_fragment_account_login_creation, bundleOf(ActivationAccountLoginCreationFragment.USER_EMAIL_ARG to emailInput), true, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the watcher stops the destroyed view from sending text to the presenter, which
        // lives as long as the fragment.
        emailTextInput.editText?.removeTextChangedListener(emailWatcher)
    }
}
