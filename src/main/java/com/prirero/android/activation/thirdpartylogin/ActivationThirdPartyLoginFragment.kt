/*
 * Shows the third-party login activation page, whose input form is built at runtime by a
 * presenter. After start(), the presenter adds text and spinner fields to formContainer, each
 * keyed by an id. It later reads their values back by that id and reports validation errors on the
 * matching input layout. Backend failures become error dialogs chosen by HTTP status. A successful
 * activation calls installEvent, which opens the sync screen and clears the navigation back stack.
 */
package com.prirero.android.activation.thirdpartylogin

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import app.ThirdPartyLoginPresenter
import app.ThirdPartyLoginContract
import o.ErrorDialogs
import java.net.HttpURLConnection

class ActivationThirdPartyLoginFragment : ActivationPageFragment(), ThirdPartyLoginContract.View {

    private lateinit var presenter: ThirdPartyLoginContract.Presenter

    /**
     * Holds only the generated fields, and every lookup by tag below searches this container and
     * its descendants.
     */
    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ThirdPartyLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_third_party_login_activation, null)
        formContainer = rootView.requireViewById(R.id.formContainer)
        prireRoPolicyContainer = rootView.requireViewById(R.id.prireRoPolicyContainer)
        // Unlike the SSO page, this layout's button is continueButton, and a progress bar is bound
        // as well.
        button = rootView.requireViewById(R.id.continueButton)
        titleTextView = rootView.requireViewById(R.id.title)
        descriptionTextView = rootView.requireViewById(R.id.description)
        progressBar = rootView.requireViewById(R.id.progressBar)
        noticesHtml = rootView.requireViewById(R.id.noticesHtml)
        // Called last so that presenter callbacks adding fields or policies find formContainer and
        // prireRoPolicyContainer already bound.
        presenter.start()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        (createPrireRoPolicyView(legalRequirements)).also {
            prireRoPolicyContainer.addView(it)
        }
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }

    /**
     * Values are later read with findViewWithTag(id), so retrieval depends on the created view
     * carrying id as its tag.
     */
    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String) {
        (createTextInputField(fieldType, id, placeholder)).also {
            formContainer.addView(it)
        }
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        (createSpinnerInputField(id, values, label)).also {
            formContainer.addView(it)
        }
    }

    /**
     * Returns "" when no view has the tag, the view is neither EditText nor Spinner, no adapter is
     * registered for id, or the selected item or its value is null.
     */
    override fun getValueFromViewWithTag(id: String): String {
        var resultValue = ""
        // findViewWithTag returns the first match in a depth-first search, so if two fields share
        // an id, only the first is read.
        val view: View? = formContainer.findViewWithTag(id)
        when (view) {
            is EditText -> resultValue = view.text.toString()
            is Spinner -> {
                var selectedItemId: String? = null
                activationSpinnerDataAdapters[id]?.let {
                    // The selected position indexes the adapter's items, and the item's value is
                    // returned, not its label; for example, position 2 yields items[2].value.
                    selectedItemId = it.items[view.selectedItemPosition]?.value
                }
                selectedItemId?.let { idFromSelectedItem ->
                    resultValue = idFromSelectedItem
                }
            }
            else -> {
            }
        }
        return resultValue
    }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // The layout is looked up once per assignment; if no layout matches the tag, both
        // assignments are skipped without error.
        inputLayoutWithTag(formContainer, id)?.isErrorEnabled = true
        inputLayoutWithTag(formContainer, id)?.error = errorMessage
    }

    /**
     * Not part of the View contract, so callers must hold this concrete fragment type; it hides
     * the error and empties its text.
     */
    fun clearErrorOnTextInputFieldWithId(id: String) {
        inputLayoutWithTag(formContainer, id)?.isErrorEnabled = false
        inputLayoutWithTag(formContainer, id)?.error = ""
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        // Only HTTP 401 shows dialog 1704 with "account.tpl.unauthorized"; every other code, such
        // as 500 or 403, shows dialog 1601 with "instantiation.activation_assistance".
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ErrorDialogs.show(childFragmentManager, 1704, "account.tpl.unauthorized", null, 24)
        } else {
            ErrorDialogs.show(
                childFragmentManager,
                1601,
                "instantiation.activation_assistance",
                null,
                24
            )
        }
    }

    override fun installEvent(activationCode: String) {
        // Marks the sync screen as opened for an invitation from the event list.
        val fragmentArgs = SyncParams.isAnInvitation(true).openedFromEventList(true)
        // popUpTo nav_graph with inclusive true removes every entry up to and including the graph
        // root, so Back from the sync screen does not return to activation.
        NavHostFragment.findNavController(this).navigate(
            SyncFragment.newInstance(activationCode, null, null, fragmentArgs, null),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
        )
    }
}
