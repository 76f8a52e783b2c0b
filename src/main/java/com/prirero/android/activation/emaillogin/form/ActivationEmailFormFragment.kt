/*
 * Builds a dynamic activation form: the presenter, created from the fragment arguments, decides
 * which text and spinner inputs are appended to the form container and reads their values back by
 * tag. Each input is tagged with its field id when created, so that same id later retrieves its
 * current text or selected spinner value. Text edits and taps on the enabled button go to the
 * presenter, and a successful activation navigates to the success page with a bundle.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import o.ActivationEmailFormContract
import o.EmailActivationPresenter
import o.ActivationEditText
class ActivationEmailFormFragment : ActivationPageFragment(), ActivationEmailFormContract.View {
    private lateinit var formContainer: LinearLayout
    private lateinit var presenter: ActivationEmailFormContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it exists before onCreateView calls start; the arguments bundle it
        // receives may be null.
        presenter = EmailActivationPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_form_activation, null)
        formContainer = view.requireViewById(R.id.formContainer)
        button = view.requireViewById(R.id.button)
        titleTextView = view.requireViewById(R.id.titleTextView)
        descriptionTextView = view.requireViewById(R.id.descriptionTextView)

        // Runs only after every lateinit view above is assigned, so any view method reached during
        // start finds them initialised.
        presenter.start()
        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        // setOnClickListener replaces any earlier listener, so repeated onStart calls do not stack
        // handlers; taps are ignored while the button is flagged disabled.
        button.setOnClickListener {
            if (isButtonEnabled) presenter.onSubmitClicked()
        }
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val view = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        // The tag equals the field id, which is how getValueFromViewWithTag later finds this input
        // inside formContainer.
        val inputEditText: ActivationEditText = view.findViewWithTag(id)

        addTextInputListener(inputEditText)

        formContainer.addView(view)
    }

    private fun addTextInputListener(textInput: ActivationEditText) {
        textInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                presenter.onTextChanged()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val view = createSpinnerInputField(id, values, label)
        formContainer.addView(view)
    }

    /**
     * Returns the empty string when no view has the tag, when the view is neither input type, when
     * no adapter exists for the id, or when the selected item or its value is null; for example, a
     * spinner at position 2 returns items[2].value.
     */
    override fun getValueFromViewWithTag(id: String): String {
        var value = ""

        val viewWithTag: View? = formContainer.findViewWithTag(id)

        if (viewWithTag is ActivationEditText) {
            value = viewWithTag.text.toString()
        } else if (viewWithTag is Spinner) {
            val spinnerData = activationSpinnerDataAdapters[id]

            spinnerData?.apply {
                value = this.items[viewWithTag.selectedItemPosition]?.value ?: value
            }
        }

        return value
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragmentWithBundle(R.id.to_fragment_email_success, bundle)
    }

    companion object {
        const val EMAIL_USER_ARG = "email_user_arg"
        const val EMAIL_ACTIVATION_RESPONSE_ARG = "email_activation_response_arg"
    }
}
