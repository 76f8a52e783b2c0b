/*
 * Collects email, first name, last name and policy consent for email activation, reporting each
 * edit to the presenter, which decides which optional fields, hints, notices and errors are shown.
 * The three TextWatcher fields forward the current text of each input; they are registered in
 * onStart and unregistered in onDestroyView, and each is removed before being added so that a
 * field never holds two copies. Submit taps are gated by the enabled flag, the presenter reads
 * trimmed input back through the getters, and the two navigation methods open either the success
 * page or a further form page with a bundle.
 */
package com.prirero.android.activation.emaillogin.main

import android.os.Build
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
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList
import o.ActivationEmailContract
import app.EmailActivationPresenter
class ActivationEmailFragment : ActivationPageFragment(), ActivationEmailContract.View {
    /**
     * Held as fields, one instance per fragment, so the same object can be removed by identity in
     * initListeners and onDestroyView; each forwards the full current text, not just the changed
     * range.
     */
    private val emailListener: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            presenter.onEmailChanged(charSequence.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {}
    }

    private val fnameListener: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            presenter.onFirstNameChanged(charSequence.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {}
    }

    private val lnameListener: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            presenter.onLastNameChanged(charSequence.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {}
    }

    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var firstNameTextInput: TextInputLayout
    private lateinit var lastNameTextInput: TextInputLayout
    private lateinit var emailInputDescriptionTextView: TextView
    private lateinit var noticesHtml: TextView

    private lateinit var presenter: ActivationEmailContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before onCreateView, where start needs it; the arguments bundle may be null.
        presenter = EmailActivationPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_activation, null)
        prireRoPolicyContainer = view.requireViewById(R.id.prireRoPolicyContainer)
        emailTextInput = view.requireViewById(R.id.emailTextInput)
        firstNameTextInput = view.requireViewById(R.id.firstNameTextInput)
        lastNameTextInput = view.requireViewById(R.id.lastNameTextInput)
        emailInputDescriptionTextView = view.requireViewById(R.id.emailInputDescription)
        button = view.requireViewById(R.id.button)
        progressBar = view.requireViewById(R.id.progressBar)
        noticesHtml = view.requireViewById(R.id.noticesHtml)

        // Called only after all lateinit views above are assigned, so any view method reached
        // during start can use them.
        presenter.start()
        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            if (isButtonEnabled)
                presenter.onSubmitClicked()
        }

        // addTextChangedListener appends rather than replaces, so removing first keeps a second
        // onStart, such as after returning from the background, from registering a watcher twice
        // and doubling every presenter call.
        emailTextInput.editText?.removeTextChangedListener(emailListener)
        firstNameTextInput.editText?.removeTextChangedListener(fnameListener)
        lastNameTextInput.editText?.removeTextChangedListener(lnameListener)
        emailTextInput.editText?.addTextChangedListener(emailListener)
        firstNameTextInput.editText?.addTextChangedListener(fnameListener)
        lastNameTextInput.editText?.addTextChangedListener(lnameListener)
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        // FROM_HTML_MODE_COMPACT exists from API 24 (N); older devices fall back to the
        // single-argument overload.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }

        // Without LinkMovementMethod, anchors in the notices render as styled text but do not
        // respond to taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val prireRoPolicyLayout = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(prireRoPolicyLayout)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxChanged()
    }

    /**
     * Trims surrounding whitespace, so "  x y  " yields "x y" and an entry of only spaces yields
     * the empty string.
     */
    override fun getFirstNameInputValue(): String = firstNameTextInput.editText?.text.toString().trim()

    override fun getLastNameInputValue(): String = lastNameTextInput.editText?.text.toString().trim()

    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString().trim()

    override fun showErrorOnTextInputField(errorMessage: String) {
        // Errors are always shown on the email field, whatever input caused them.
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragmentWithBundle(R.id.to_fragment_email_success, bundle)
    }

    override fun showActivationForm(bundle: Bundle) {
        showFragmentWithBundle(R.id.to_fragment_email_form, bundle)
    }

    override fun displayFirstNameInputHint(text: String?) {
        firstNameTextInput.hint = text
    }

    override fun displayLastNameInputHint(text: String?) {
        lastNameTextInput.hint = text
    }

    override fun displayEmailInputHint(emailInputHint: String?) {
        emailTextInput.hint = emailInputHint
        // Mirrored as content description so that screen readers announce the hint too.
        emailTextInput.editText?.contentDescription = emailInputHint
    }

    override fun displayEmailInputDescription(emailInputDescription: String?) {
        emailInputDescriptionTextView.text = emailInputDescription
    }

    override fun displayFirstNameField() {
        // The name fields are only ever made visible here; nothing in this class hides them again.
        firstNameTextInput.visibility = View.VISIBLE
    }

    override fun displayLastNameField() {
        lastNameTextInput.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the watchers from the destroyed view's inputs so that late text events from
        // them do not reach the presenter; onStart attaches the watchers to the new view's inputs.
        emailTextInput.editText?.removeTextChangedListener(emailListener)
        firstNameTextInput.editText?.removeTextChangedListener(fnameListener)
        lastNameTextInput.editText?.removeTextChangedListener(lnameListener)
    }
}
