/*
 * Runs the page where the user signs into an event with an email and password. The presenter is
 * created in onCreate with this fragment as its view, and the views are bound in onCreateView
 * before presenter.onViewCreated runs. From then on the presenter drives the page through the
 * contract's View callbacks: input hints, notices HTML, policy views, the event policy dialog and
 * navigation to SyncFragment. Text watchers and the button send user input back to the presenter,
 * so the presenter must exist before any view is created.
 */
package com.prirero.android.activation.eventlogin

import android.content.DialogInterface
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
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import common.ActivationEventLoginContract
import app.ActivationEventLoginPresenter
import core.NetworkStatus

class ActivationEventLoginFragment : ActivationPageFragment(), ActivationEventLoginContract.View {

    /**
     * Assigned in onCreate; the watchers, the click listener and the dialog callbacks all
     * dereference it, so using any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivationEventLoginContract.Presenter
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    /**
     * Kept as one field instance so initListeners and onDestroyView can remove exactly the object
     * that was added.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Sends the whole current text on every edit, not just the changed range; typing "ab"
        // sends "a", then "ab".
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }
    }
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it already exists when onCreateView calls presenter.onViewCreated.
        presenter = ActivationEventLoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_event_login_activation, null)

        // requireViewById throws if an id is missing from the layout. Fields set here but not
        // declared in this class are inherited from ActivationPageFragment.
        prireRoPolicyContainer = view.requireViewById(R.id.prireRoPolicyContainer)
        titleTextView = view.requireViewById(R.id.titleTextView)
        descriptionTextView = view.requireViewById(R.id.descriptionTextView)
        emailTextInput = view.requireViewById(R.id.emailTextInput)
        passwordTextInput = view.requireViewById(R.id.passwordTextInput)
        button = view.requireViewById(R.id.button)
        progressBar = view.requireViewById(R.id.progressBar)
        noticesHtml = view.requireViewById(R.id.noticesHtml)

        // Runs only after every view lookup above, so presenter callbacks such as
        // displayEmailInputHint or showNoticesHtml find their views bound.
        presenter.onViewCreated()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the listeners are reattached each time the fragment becomes
        // visible again.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks go to the presenter only while isButtonEnabled reports true.
            if (isButtonEnabled) {
                presenter.onLoginClicked()
            }
        }

        // Removing before adding keeps a single registration when onStart runs more than once;
        // otherwise each restart would report every edit to the presenter one more time.
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        emailTextInput.editText?.addTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
        passwordTextInput.editText?.addTextChangedListener(passwordTextWatcher)
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        // API 24 and above take the two-argument overload with compact mode; older versions fall
        // back to the single-argument form.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // Without a movement method the links parsed from the HTML would show but not respond to
        // taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Appends to the container, so each call adds another view rather than replacing the
        // previous one.
        prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun getEmailInputValue(): String {
        return emailTextInput.editText?.text.toString()
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }

    // Accepting the event's policy goes back to this page's presenter, which activates with the email.
    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val dialog = EventPolicyDialog.newInstance { presenter.onEventPolicyAccepted(activationCode) }
        // The requirements list travels to the dialog in its arguments under the key
        // "legal_requirements".
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", legalRequirements) }
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    override fun activateWithActivationPlus(
        activationCode: String,
        activationPlus: NodeInfo.ActivationPlus
    ) {
        val fragmentManager = parentFragmentManager
        // When offline, the no-internet dialog is shown and the navigation below is skipped.
        if (internetDialogIsShown(fragmentManager)) return

        // Only the activation code and activationPlus are passed; the other three arguments stay
        // null. The result supplies the action id and arguments used for navigation.
        val navigationDirections = SyncFragment.newInstance(
            activationCode,
            null,
            null,
            null,
            activationPlus
        )

        NavHostFragment.findNavController(this).navigate(
            navigationDirections.actionId,
            navigationDirections.arguments,
            null
        )
    }

    /**
     * Returns true only when the device is offline and a manager is present to show the dialog.
     * Offline with a null manager returns false, and being online returns false.
     */
    private fun internetDialogIsShown(fragmentManager: FragmentManager?): Boolean {
        if (!NetworkStatus.isOnline()) {
            fragmentManager?.let { NoInternetDialog().show(it, "no_internet_dialog") } ?: return false
            return true
        }
        return false
    }

    /**
     * The confirm button navigates to sync with the code and params built from
     * openedFromEventList(false) and isAnInvitation(false), without the connectivity check used in
     * activateWithActivationPlus. The cancel button reports back to the presenter.
     */
    fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        val confirmClickListener = DialogInterface.OnClickListener { _, _ ->
            val syncParams = SyncParams.openedFromEventList(false)
                .isAnInvitation(false)
            val navigationDirections = SyncFragment.newInstance(
                activationCode,
                null,
                null,
                syncParams,
                null
            )
            NavHostFragment.findNavController(this).navigate(
                navigationDirections.actionId,
                navigationDirections.arguments,
                null
            )
        }

        val cancelClickListener = DialogInterface.OnClickListener { _, _ ->
            presenter.onReopenDialogDismissed()
        }

        YesNoDialog().showSelf(
            childFragmentManager,
            title,
            message,
            confirmClickListener,
            cancelClickListener
        )
    }

    /**
     * The watchers are removed before the fields are cleared, so setText(null) does not send empty
     * values to the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)

        emailTextInput.editText?.setText(null)
        passwordTextInput.editText?.setText(null)
    }
}
