/*
 * Finds the login configuration's public_login page and has the view add one input per form field,
 * in sorted order. The button is enabled only when the required fields are filled and all legal
 * requirements are accepted. Submitting reads every field by tag and runs an email activation
 * task. On success the view gets a confirmation bundle with the temporary PIN token and the form
 * values. On a back-end failure the button is enabled again and an error is shown.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import common.DsEmailActivationTask
import o.ActivationContract
import o.ActivationInteractorFactory
import o.ActivationPresenter
import o.BasePresenter

/** The public login page: a form from the login configuration that asks for the PIN mail. */
interface ActivationPublicLoginView : ActivationContract.ActivationView {
    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
    fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
    /**
     * Returns the current value of the input added under that id. The presenter reads field values
     * only through this method.
     */
    fun getValueFromViewWithTag(id: String): String
    fun showActivationError()
    fun showActivationSuccess(bundle: Bundle)
}

interface ActivationPublicLoginPresenter {
    fun loadFields()
    fun submit()
    fun onPolicyToggled()
    fun onFieldChanged()
}

/**
 * Builds the page from the login configuration's public login page (its form, texts and the
 * brand's policies). Submitting sends the email field's address with the names the form holds as
 * an email activation; the PIN page then takes the mailed PIN and the form's values.
 */
class ActivationPublicLoginPresenterImpl(private val view: ActivationPublicLoginView) :
    BasePresenter(view, ActivationInteractorFactory.create()), ActivationPublicLoginPresenter {

    /**
     * -1 when the configuration has no public_login page; getOrElse then gives an empty
     * ActivationType, and -1 is still sent as text on submit.
     */
    private val pageIndex = activationInfo.pages.indexOfFirst { it.type == PUBLIC_LOGIN }
    private val page = activationInfo.pages.getOrElse(pageIndex) { ActivationInfo.ActivationType() }
    /**
     * Form entries become (id, field) pairs ordered by the field value's own ordering, which sets
     * the order of the inputs on the page.
     */
    private val fields = page.form.toList().sortedBy { it.second }

    override fun loadFields() {
        view.displayTitleText(translate(page.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(translate(page.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(translate(page.continueLabel ?: "instantiation.continue_button_title"))
        fields.forEach { (id, field) ->
            val type = ActivationInfo.Field.FieldType.fromString(field.type)
            if (type == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(id, field.values, translate(field.label))
            } else {
                view.addTextInputField(type, id, translate(field.label), translate(field.placeholder))
            }
        }
        val policies = ActivationPresenter.getLegalRequirements()
        if (policies.isNotEmpty() && !page.hideLegals) view.addPrireRoPolicies(policies)
        // Runs the enable check once after building, so the button starts disabled unless nothing
        // is required and the policies are accepted.
        onFieldChanged()
    }

    override fun onPolicyToggled() = onFieldChanged()

    /** The button is enabled once every field that is not optional is filled and the policies are accepted. */
    override fun onFieldChanged() {
        // A form with no fields counts as filled, leaving only the policies to decide. A value of
        // spaces only leaves a required field unfilled.
        val filled = fields.all { (id, field) -> field.optional || view.getValueFromViewWithTag(id).isNotBlank() }
        if (filled && ActivationPresenter.allLegalRequirementsAccepted()) view.enableButton() else view.disableButton()
    }

    override fun submit() {
        // Reads every field, optional ones included, into a HashMap that later goes into the
        // success bundle as a Serializable.
        val values = HashMap(fields.associate { (id, _) -> id to view.getValueFromViewWithTag(id) })
        // The first field of Email type supplies the address; without one, an empty address is
        // sent.
        val emailField = fields.firstOrNull { ActivationInfo.Field.FieldType.fromString(it.second.type) == ActivationInfo.Field.FieldType.Email }
        ActivationPresenter.acceptedLegalRequirementIds()
        // Stays disabled until the task ends; onSuccess and handleBackEndException both enable it
        // again.
        view.disableButton()
        // The last two values are looked up under the fixed ids fname and lname, and are null when
        // the form has no such field.
        PublicLoginTask(values).execute(values[emailField?.first] ?: "", pageIndex.toString(), values["fname"], values["lname"])
    }

    private inner class PublicLoginTask(private val values: HashMap<String, String>) : DsEmailActivationTask() {
        override fun onSuccess(result: Any?) {
            val response = result as DsEmailActivationResponse
            view.enableButton()
            view.showActivationSuccess(Bundle().apply {
                putString("title", translate(page.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
                putString("message", translate(page.confirmationText ?: "activation.email_login_screen.confirmation_text"))
                // The email comes from the server's answer, not from the typed field.
                putString("user_email", response.email)
                putString("button_text", translate(page.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
                putString("question_text", translate(page.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
                putString("resend_text", translate(page.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                putBoolean("is_account_activation", false)
                putString("temporary_pin_token", response.token)
                putSerializable("form_values_arg", values)
            })
        }

        override fun handleBackEndException(e: BackEndTask.BackEndException?) {
            super.handleBackEndException(e)
            view.enableButton()
            view.showActivationError()
        }
    }

    companion object {
        /** The login configuration's page type of the public login. */
        const val PUBLIC_LOGIN = "public_login"
    }
}
