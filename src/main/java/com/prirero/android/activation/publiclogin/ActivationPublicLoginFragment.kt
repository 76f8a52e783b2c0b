/*
 * Builds the public activation form and forwards user actions to an
 * ActivationPublicLoginPresenterImpl, which calls back through the ActivationPublicLoginView
 * methods here. The presenter is created in onCreate. onCreateView then binds the containers and
 * asks it to load fields. Fields arrive as text or spinner views in formContainer, and policy
 * views arrive in prireRoPolicyContainer. Field views are found again by their string tag to read
 * values and show errors.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.eventspace.R
import o.ErrorDialogs
class ActivationPublicLoginFragment : ActivationPageFragment(), ActivationPublicLoginView {

    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout

    private lateinit var presenter: ActivationPublicLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here because onCreate always runs before onCreateView, which already needs the
        // presenter for loadFields.
        presenter = ActivationPublicLoginPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_public_activation, null)

        formContainer = view.requireViewById<LinearLayout>(R.id.formContainer)
        prireRoPolicyContainer = view.requireViewById<LinearLayout>(R.id.prireRoPolicyContainer)
        button = view.requireViewById<MaterialButton>(R.id.button)
        titleTextView = view.requireViewById<TextView>(R.id.titleTextView)
        descriptionTextView = view.requireViewById<TextView>(R.id.descriptionTextView)

        // Runs only after the lateinit containers are assigned, so any add* callback reached from
        // here finds them, and each new view hierarchy is filled afresh.
        presenter.loadFields()

        return view
    }

    override fun onStart() {
        super.onStart()
        // setOnClickListener replaces the earlier listener, so repeating this on every start does
        // not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Taps are ignored unless isButtonEnabled holds, while the button itself stays
            // clickable.
            if (isButtonEnabled) presenter.submit()
        }
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyToggled()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {

        val view = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        // The cast throws if the created view has no view tagged with id, or if that view is not
        // an EditText.
        val editText = view.findViewWithTag(id) as EditText

        addTextInputListener(editText)

        formContainer.addView(view)
    }

    private fun addTextInputListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reports every change without passing the text along.
                presenter.onFieldChanged()
            }

        })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val view = createSpinnerInputField(id, values, label)
        formContainer.addView(view)
    }

    override fun getValueFromViewWithTag(id: String): String {
        // A missing tag, another view type, a spinner with no adapter under id, or a selected item
        // with a null value all fall through to the empty-string return below.
        when (formContainer.findViewWithTag<View>(id)) {
            is EditText -> return (formContainer.findViewWithTag<View>(id) as EditText).text.toString()
            is Spinner -> {
                val spinner = formContainer.findViewWithTag<View>(id) as Spinner
                val dataAdapter = activationSpinnerDataAdapters[id]
                if (dataAdapter != null) {
                    // The spinner position indexes the adapter's items, so both must keep the same
                    // order.
                    val value = dataAdapter.items[spinner.selectedItemPosition]
                    value?.value?.let { return it }
                }
            }
        }
        return ""
    }

    fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // A missing tag or enclosing layout makes this a no-op instead of throwing.
        val textInputLayout = inputLayoutWithTag(formContainer, id)
        textInputLayout?.isErrorEnabled = true
        textInputLayout?.error = errorMessage
    }

    /**
     * Looks the layout up by tag and switches its error state off, and a missing layout makes this
     * a no-op.
     */
    fun clearErrorOnTextInputFieldWithId(id: String) {
        val textInputLayout = inputLayoutWithTag(formContainer, id)
        textInputLayout?.isErrorEnabled = false
        textInputLayout?.error = ""
    }

    override fun showActivationError() {
        ErrorDialogs.show(childFragmentManager, 1601, "instantiation.activation_assistance", null)
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }
}
