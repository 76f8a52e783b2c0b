/*
 * Implements the activation screen as a fragment that a presenter drives. onCreate creates an
 * ActivationPresenter and starts it, and the fragment implements the view contract so the
 * presenter can set text, button state and colour, the progress bar, dialogs and navigation. The
 * button, title, description and progress bar views are lateinit and never assigned in this class,
 * so they must be set before the presenter calls into them. Protected builders create labelled
 * text fields and spinners tagged for later lookup, and each spinner's adapter is kept by tag.
 * Between onStart and onStop the window's soft-input mode is swapped for pan-and-hidden and then
 * restored.
 */
package com.prirero.android.activation.activationpage

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.ActivationEditText
import o.ActivationPageContract
import o.ActivationPresenter
import app.FieldValuesAdapter
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import o.ErrorDialogs
import common.Logger
import o.KeyboardUtils
import common.TrHelper

/**
 * Also listens for policy check-box clicks through PrireRoPolicyCreator, whose views it builds
 * with itself as the listener.
 */
open class ActivationPageFragment : CoreFragment(), ActivationPageContract.ActivationPageView, PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    protected lateinit var button: MaterialButton
    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView

    protected lateinit var progressBar: ProgressBar

    /**
     * Window soft-input mode captured in onStart so onStop can put it back; stays 0 when no
     * activity or window was present.
     */
    private var currentSoftInputMode: Int = 0

    private lateinit var presenter: ActivationPageContract.ActivationPagePresenter
    override fun getViewName() = "activation"

    /**
     * Mirrors button.isEnabled so callers can read the state without touching the view; only
     * enableButton and disableButton change it.
     */
    var isButtonEnabled = false
        protected set

    /**
     * Colour used for the enabled state of the tint list; setButtonColor replaces it.
     */
    var buttonBackgroundColor = 0
    var buttonFontTextColor = 0
    lateinit var tintColorStateList: ColorStateList
    /**
     * Adapters of spinners built by createSpinnerInputField, keyed by the spinner's tag; a
     * repeated tag replaces the earlier adapter.
     */
    protected var activationSpinnerDataAdapters = hashMapOf<String, FieldValuesAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buttonBackgroundColor = ContextCompat.getColor(requireContext(), R.color.prirero_orange)
        buttonFontTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)

        // The first matching state set wins, so the enabled entry must come before the empty set,
        // which matches every state and therefore covers disabled.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(buttonBackgroundColor, ContextCompat.getColor(requireContext(), R.color.act_disabled_button_color))

        tintColorStateList = ColorStateList(states, colors)


        // The presenter is created and started before any view exists, so view calls made during
        // start() hit unassigned lateinit views and throw.
        presenter = ActivationPresenter(this)

        presenter.start()
    }

    override fun onStart() {
        super.onStart()

        view?.isClickable = true
        // Save must come before set; otherwise the saved value would be this fragment's own mode
        // and onStop would restore nothing useful.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    @Suppress("DEPRECATION")
    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onStop() {
        super.onStop()

        // Hides the keyboard before the window's input mode is changed back.
        KeyboardUtils.hideKeyboard(requireContext(), view)
        // The hosting activity must be a PrireRoActivity; this cast throws if it is another type or
        // if the fragment is detached.
        val prireRoActivity = (this@ActivationPageFragment).activity as PrireRoActivity
        restoreSoftInputMode(prireRoActivity)
    }

    /**
     * Null activity or window leaves the mode unchanged.
     */
    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.window?.setSoftInputMode(
            currentSoftInputMode)
    }

    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    override fun displayButtonText(text: String) {
        button.text = text
        // Setting the content description too keeps screen readers in step with the visible label.
        button.contentDescription = text
    }

    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        // The same state list serves both states because it picks the colour from isEnabled;
        // reapplying it here also picks up a list rebuilt by setButtonColor.
        button.backgroundTintList = tintColorStateList
    }

    override fun disableButton() {
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    /**
     * Only rebuilds the tint list; the button shows the new colour after the next enableButton or
     * disableButton call.
     */
    override fun setButtonColor(buttonColor: Int) {
        buttonBackgroundColor = buttonColor
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(buttonColor, ContextCompat.getColor(requireContext(), R.color.act_disabled_button_color))

        tintColorStateList = ColorStateList(states, colors)
    }

    override fun setButtonFontColor(buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * Left empty; the policy-check callback needs no handling on this screen.
     */
    override fun onPolicyCheckBoxClicked() {}

    protected fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        return PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements)
    }

    private fun createTextLabel(label:String) : TextView {
        val textView = TextView(requireActivity())
        // Converts dp to pixels with the system density; at density 2.0 a 35 dp margin is 70 px
        // and 20 dp is 40 px.
        val scale = Resources.getSystem().displayMetrics.density

        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins((35f * scale).toInt(), (20f * scale).toInt(), (35f * scale).toInt(), (0f * scale).toInt())
        }

        textView.layoutParams = linearLayoutParams

        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_dark))
        textView.text = label

        return textView
    }


    /**
     * A blank label, including one made only of spaces, adds no label view, so the layout then
     * holds only the input.
     */
    protected fun createTextInputFieldWithLabel(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String): LinearLayout {
        val layout = LinearLayout(requireActivity())
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.LEFT

        if (!label.isBlank())
            layout.addView(createTextLabel(label))

        layout.addView(createTextInputField(fieldType, tag, placeholder))

        return layout
    }

    /** The tag is on the field's text (createTextInputField); its layout, which holds the error, is two levels up. */
    protected fun inputLayoutWithTag(container: View, tag: String) = container.findViewWithTag<View>(tag)?.parent?.parent as? TextInputLayout

    /**
     * Returns the TextInputLayout, not the edit text inside it; the edit text carries the tag, so
     * find it with findViewWithTag, or use inputLayoutWithTag to get the layout.
     */
    protected fun createTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, placeholder: String): TextInputLayout {
        val textView = TextInputLayout(requireContext())

        val scale = Resources.getSystem().displayMetrics.density
        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins((30f * scale).toInt(), (2f * scale).toInt(), (30f * scale).toInt(), 0)
        }

        textView.layoutParams = linearLayoutParams
        // The placeholder is treated as a translation key and becomes the floating hint of the
        // layout.
        textView.hint = TrHelper.shared.translate(placeholder)

        val internalTextView = ActivationEditText(textView.context)
        textView.addView(internalTextView)
        // A generated id gives each dynamically created field its own id, so saved view state does
        // not mix between fields.
        internalTextView.id = View.generateViewId()
        internalTextView.tag = tag
        internalTextView.isSingleLine = true
        internalTextView.maxLines = 1

        internalTextView.setTextColor(Color.parseColor("#FF4A4A4A"))
        internalTextView.setHintTextColor(Color.parseColor("#FF9B9B9B"))

        // An unlisted field type only logs an error and keeps the edit text's default input type.
        when(fieldType) {
            ActivationInfo.Field.FieldType.Textfield -> internalTextView.inputType = InputType.TYPE_CLASS_TEXT
            ActivationInfo.Field.FieldType.Number -> internalTextView.inputType = InputType.TYPE_CLASS_NUMBER
            // The password variation masks the typed characters.
            ActivationInfo.Field.FieldType.Password -> internalTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Email -> internalTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> Logger.logError("Unknown field type")
        }

        return textView
    }

    protected fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {
        val layout = LinearLayout(requireActivity())
        layout.orientation = LinearLayout.VERTICAL

        if (!label.isBlank())
            layout.addView(createTextLabel(label))

        val spinner = Spinner(requireActivity())
        // The id comes from the tag's hash, so two tags with the same hash give spinners the same
        // id.
        spinner.id = tag.hashCode()
        spinner.tag = tag
        val spinnerDataAdapter = FieldValuesAdapter(requireActivity(), values)
        activationSpinnerDataAdapters[tag] = spinnerDataAdapter
        spinner.adapter = spinnerDataAdapter

        val scale = Resources.getSystem().displayMetrics.density
        val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // With a label the spinner sits 15 dp below it; without one it gets a 50 dp top margin and
        // no right margin.
        if (!label.isBlank())
            linearLayoutParams.setMargins((30f * scale).toInt(), (15f * scale).toInt(), (30f * scale).toInt(), 0)
        else
            linearLayoutParams.setMargins((30f * scale).toInt(), (50f * scale).toInt(), 0, 0)


        spinner.layoutParams = linearLayoutParams

        layout.addView(spinner)

        return layout
    }

    override fun showFragment(
        id: Int,
        bundle: Bundle?,
        addToBackStack: Boolean,
        clearBackStack: Boolean,
    ) {

        var options : NavOptions? = null


        // clearBackStack wins over addToBackStack and pops the whole nav graph, so Back cannot
        // return to any earlier screen.
        if (clearBackStack) {
            options = NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true)
                .build()
        } else if (!addToBackStack){
            // Not adding to the back stack pops back to the target id, inclusive, if it is already
            // on the stack, so the new copy replaces it instead of stacking. If addToBackStack is
            // true and the stack is not cleared, options stay null and navigation is plain.
            options = NavOptions.Builder()
                .setPopUpTo(id, true)
                .build()
        }

        NavHostFragment.findNavController(this).navigate(id, bundle, options)
    }


    override fun showToastMessage(message: String) {
        // When the fragment is detached, context is null and no toast is shown.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showActivationEmailLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_login, null, null)
    }

    override fun showActivationThirdPartyLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_third_party, null, null)
    }

    override fun showActivationSsoFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_sso, null, null)
    }

    override fun showActivationEventLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_event_login, null, null)
    }

    override fun showActivationAccountLoginLandingFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_account_login_landing, null, null)
    }

    override fun showActivationUniversalLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_universal_login, null, null)
    }

    override fun showActivationWithScanFragment() {
        val navDoc = WebViewNavDoc()
        val bundle = Bundle()
        // The scan destination receives a fresh WebViewNavDoc under the key "nav_doc".
        bundle.putSerializable("nav_doc", navDoc)

        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_scan, bundle, null)
    }

    override fun showActivationListPageFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_list, null, null)
    }

    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        // The callback keeps the activation code, so when the dialog invokes it the presenter
        // accepts the policy for that code.
        val eventPolicyDialog = EventPolicyDialog.newInstance({
            presenter.acceptEventPolicy(activationCode)
        })

        val eventPolicyDialogArguments = Bundle()
        // The requirements travel through the dialog's arguments under the key
        // "legal_requirements" rather than through the factory call.
        eventPolicyDialogArguments.putSerializable("legal_requirements", legalRequirements)

        eventPolicyDialog.arguments = eventPolicyDialogArguments
        eventPolicyDialog.show(childFragmentManager, "event_policy_dialog")
    }

    override fun showEventListFragment(email: String) {
        val navController = NavHostFragment.findNavController(this)
        val fragmentDestination = EventListFragment.navDirection(false, true)
        // The email is added to the directions' arguments under "new_account" before navigating.
        fragmentDestination.arguments.putString("new_account", email)

        // Pops the whole graph so the event list becomes the root and Back does not return to
        // activation.
        val navOption = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()

        navController.navigate(fragmentDestination, navOption)
    }

    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)

        // An empty label leaves that button out; both buttons call the same presenter method, so
        // the presenter cannot tell which one was pressed.
        if (positiveButtonLabel.isNotEmpty()) {
            alertDialog.setPositiveButton(positiveButtonLabel) { _, _ ->
                presenter.onDialogButtonClicked()
            }
        }

        if (negativeButtonLabel.isNotEmpty()) {
            alertDialog.setNegativeButton(negativeButtonLabel) { _, _ ->
                presenter.onDialogButtonClicked()
            }
        }

        alertDialog.create().show()
    }

    override fun showNoInternetDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        // A null key falls back to the generic "general.operation_failed" message.
        ErrorDialogs.show(childFragmentManager, errorCode, i18nKey ?: "general.operation_failed")
    }

    /**
     * Fragment.viewLifecycleOwner throws when there is no view, so this must be called only
     * between onCreateView and onDestroyView.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is created in onCreate, yet it is told onDestroy each time the view is
        // destroyed, so it can outlive several views.
        presenter.onDestroy()
        // The check guards against the button never having been assigned, which would otherwise
        // throw here.
        if (this::button.isInitialized) {
            button.setOnClickListener(null)
        }
    }
}
