/*
 * Lets the user set a password, typed twice, for the email passed in the arguments. The work goes
 * through a SignUpPresenter built with the app scheme, that email and this fragment as its view.
 * onCreateView binds the views and then hands them to the presenter, and onStart wires the button
 * and two text watchers that report edits to it. The presenter answers through the display methods
 * below: hints, match and strength texts, errors, notices, policies, and the move to the mail
 * page. onDestroyView detaches the watchers and empties both fields.
 */
package com.prirero.android.activation.accountlogin.creation

import android.graphics.Color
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
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentAccountLoginCreationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import androidx.appcompat.app.AlertDialog.Builder
import o.MainApplication
import o.SignUpContract
import o.SignUpPresenter
import o.appScheme

/**
 * The account creation page, opened for an email without an account: a password typed twice
 * creates the account; the confirmation page then asks to open the mail the server sent.
 */
class ActivationAccountLoginCreationFragment : ActivationPageFragment(), SignUpContract.SignUpView {

    /**
     * Created in onCreate, so it exists before onCreateView calls it. The fragment passes itself
     * as the view, so presenter callbacks arrive in the display methods below.
     */
    private lateinit var presenter: SignUpContract.Presenter

    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView
    private lateinit var noticesHtml: TextView
    private lateinit var prireRoPolicyContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key gives an empty email rather than null. The account
        // email page sets this key when it opens this page.
        val email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        presenter = SignUpPresenter(MainApplication.appContext().appScheme(), email, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountLoginCreationBinding.inflate(inflater)
        passwordTextInput = binding.passwordTextInput
        passwordDescriptionTextView = binding.passwordDescriptionTextView
        passwordConfirmTextInput = binding.passwordConfirmTextInput
        passwordConfirmDescriptionTextView = binding.passwordConfirmDescriptionTextView
        noticesHtml = binding.noticesHtml
        prireRoPolicyContainer = binding.prireRoPolicyContainer
        // button and progressBar are fields of ActivationPageFragment. The cast gives the
        // binding's button the MaterialButton type that field holds.
        button = binding.button as MaterialButton
        progressBar = binding.progressBar

        // After the views are bound: the presenter writes the hints, texts and policies into them.
        presenter.onViewReady()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clicks while isButtonEnabled is false are dropped, so the presenter hears a sign-up
        // request only when the page allows one.
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onSignUpClicked()
            }
        }
        passwordTextInput.editText?.addTextChangedListener(passwordWatcher)
        passwordConfirmTextInput.editText?.addTextChangedListener(confirmWatcher)
    }

    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(value: Editable?) {}
        override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) {}
        // Each edit of the first field sends its whole current text, not just the changed part.
        override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(value.toString())
        }
    }

    private val confirmWatcher = object : TextWatcher {
        override fun afterTextChanged(value: Editable?) {}
        override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) {}
        // The confirmation field sends only a change notice. The current text of both fields can
        // be read through passwordInputValue and passwordConfirmationInputValue.
        override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onInputChanged()
        }
    }

    override val passwordInputValue: String get() = passwordTextInput.editText?.text.toString()

    override val passwordConfirmationInputValue: String get() = passwordConfirmTextInput.editText?.text.toString()

    override fun displayPasswordInputHint(hint: String) {
        passwordTextInput.hint = hint
    }

    override fun displayPasswordConfirmationInputHint(hint: String) {
        passwordConfirmTextInput.hint = hint
    }

    /**
     * The match and mismatch states share one text view and differ by color: green here, opaque
     * grey in displayPasswordConfirmNotMatch.
     */
    override fun displayPasswordConfirmMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.parseColor("#FF9B9B9B"))
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordDescription(description: String, colorRes: Int) {
        passwordDescriptionTextView.text = description
        // colorRes is a color resource id, resolved with a null theme.
        passwordDescriptionTextView.setTextColor(resources.getColor(colorRes, null))
    }

    override fun showError(message: String) {
        // Errors appear under the first password field. isErrorEnabled is switched on first so the
        // layout shows the text.
        passwordTextInput.isErrorEnabled = true
        passwordTextInput.error = message
    }

    override fun showNoticesHtml(notesHtml: String) {
        // The notices stay hidden until the presenter supplies them. Compact HTML keeps their
        // links, and LinkMovementMethod makes those links respond to taps.
        noticesHtml.visibility = View.VISIBLE
        noticesHtml.text = Html.fromHtml(notesHtml, Html.FROM_HTML_MODE_COMPACT)
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(links: ArrayList<LegalRequirement>) {
        // Each call appends one more policy view from the base page's builder. Views added earlier
        // are not removed.
        prireRoPolicyContainer.addView(createPrireRoPolicyView(links))
    }

    override fun onPolicyCheckBoxClicked() {
        // A policy toggle goes through the same presenter path as an edit of the confirmation
        // field.
        presenter.onInputChanged()
    }

    override fun showErrorDialog(title: String, message: String, buttonLabel: String) {
        // The positive button's handler is empty, so pressing it only dismisses the dialog.
        Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonLabel) { _, _ -> }
            .create()
            .show()
    }

    /** The sign-up's confirmation: the mail page, with the texts and the email the presenter gives. */
    override fun showActivationSuccess(args: Bundle) {
        showFragment(R.id.to_fragment_email_success, args, true, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers are removed before the fields are emptied, so clearing the passwords sends
        // no change to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(passwordWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmWatcher)
        passwordTextInput.editText?.setText(null)
        passwordConfirmTextInput.editText?.setText(null)
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }
}
