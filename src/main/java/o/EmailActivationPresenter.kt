/*
 * Builds an email activation form from a response passed in the arguments bundle, then checks and
 * submits it. loadForm must run first: it fills the fields map, token and email that the later
 * methods read, and asks the view to add one input per field. Values are never stored here; every
 * check reads them back from the view by field key. A valid submit packs translated confirmation
 * text, the token and the entered values into a new bundle for the view.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import o.ActivationEmailFormContract
class EmailActivationPresenter(
    var arguments: Bundle?,
    var view: ActivationEmailFormContract.View,
    localeString: LocaleStrings = DefaultLocaleStrings.getInstance(),
) : BaseActivationPresenter(view, localeString), ActivationEmailFormContract.Presenter {

    /**
     * Resolved once at construction; any of its title or text properties may be null, in which
     * case the fixed translation key beside it is used instead.
     */
    private val activationType =
        getActivationType(ActivationInfo.Type.Standard.id)
    private var fields = HashMap<String, ActivationInfo.Field>()
    private var token = ""
    private var userEmail = ""

    override fun loadForm() {
        val emailActivationResponse = arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        // With no arguments or no parcelable under this key, nothing is loaded, no inputs are
        // added and fields stays empty.
        emailActivationResponse?.let { response ->
            token = response.token
            // Reached only when arguments gave a response; a missing email key yields an empty
            // string.
            userEmail = arguments!!.getString("email_user_arg", "")
            //we need to maintain an insertion ordered hashmap hence
            //the call to .toMap()
            response.form.toList()
                .sortedWith { (_, firstInfo), (_, secondInfo) -> compareValues(firstInfo, secondInfo) }
                .toMap().forEach { (key, field) ->
                    fields[key] = field
                    // Select fields become spinners offering field.values; every other type
                    // becomes a text input with its parsed type, so the view receives inputs in
                    // the sorted order.
                    if (ActivationInfo.Field.FieldType.fromString(field.type)
                        == ActivationInfo.Field.FieldType.Select
                    ) {
                        view.addSpinnerInputField(key, field.values, field.label)
                    } else {
                        view.addTextInputField(
                            ActivationInfo.Field.FieldType.fromString(field.type),
                            key,
                            field.label,
                            field.placeholder
                        )
                    }
                }

            // Starts disabled; onFormValueChanged enables it once every required input is
            // non-blank.
            view.disableButton()

            if (response.createAccount) {
                view.displayTitleText(
                    translate(
                        activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create"
                    )
                )
            } else {
                view.displayTitleText(
                    translate(
                        activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update"
                    )
                )
            }

            view.displayButtonText(translate("general.continue"))
        }
    }

    override fun submitForm() {
        // An invalid form is ignored with no message to the view.
        if (isFormValid()) {
            val formValues = HashMap<String, String>()
            fields.forEach { (key, _) ->
                val value = view.getValueFromViewWithTag(key)
                formValues[key] = value
            }
            val arguments = Bundle()
            arguments.putString("title", translate(
                activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
            arguments.putString("message", translate(
                activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
            arguments.putString("user_email", userEmail)
            arguments.putString("button_text", translate(
                activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"
            ))
            arguments.putString("question_text", translate(
                activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"
            ))
            arguments.putString("resend_text", translate(
                activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"
            ))
            // Always false here, sent alongside the token from loadForm and the map of entered
            // values.
            arguments.putBoolean("is_account_activation", false)
            arguments.putString("temporary_pin_token", token)
            arguments.putSerializable("form_values_arg", formValues)

            view.showButton()
            view.showActivationSuccess(arguments)
        }
    }

    /**
     * Optional fields never fail; a required field fails when its value is empty or only
     * whitespace, and the loop returns false at the first such key. With no fields loaded it
     * returns true.
     */
    private fun isFormValid(): Boolean {
        fields.forEach { (key, field) ->
            val value = view.getValueFromViewWithTag(key)
            if (!field.optional) {
                if (value.isBlank()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Rechecks every field on each call and sets the button to match.
     */
    override fun onFormValueChanged() {
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
