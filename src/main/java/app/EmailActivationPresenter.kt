/*
 * Runs an email activation screen as a presenter over ActivationEmailContract.View. bindView fills
 * in hints, optional name fields and a disabled continue button. Each input edit re-checks whether
 * the button may be enabled. onSubmit either resolves input without "@" as a short code or starts
 * EmailActivationTask. The nested task turns the backend response into a Bundle for a confirmation
 * screen or a follow-up form, and in every outcome brings the button back. bindView must run
 * before onSubmit or any task callback, because only bindView assigns activationType.
 */
package app

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import common.DsEmailActivationTask
import common.ServiceLocator
import o.ActivationEmailContract
class EmailActivationPresenter(
    private val arguments: Bundle?,
    val view: ActivationEmailContract.View,
    access: ActivationAccess = ServiceLocator.defaultAccess(),
) : BasePresenter<ActivationEmailContract.View, ActivationAccess>(view, access), ActivationEmailContract.Listener {

    /**
     * Assigned only in bindView; reading it earlier, as onSuccess does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activationType: ActivationInfo.ActivationType
    /**
     * Taken from the "is_account_activation" argument in bindView and read again by
     * EmailActivationTask.onSuccess to choose which confirmation texts to build.
     */
    private var isAccountActivation = false

    override fun bindView() {
        updateHeadView()

        // Policies reach the view only when the list is non-empty.
        if (!prireRoPolicies().isEmpty()) {
            view.addPrireRoPolicies(prireRoPolicies())
        }
        val args = arguments
        // A null bundle or an absent key both give false, which selects the standard flow.
        isAccountActivation = args?.getBoolean("is_account_activation") ?: false
        if (isAccountActivation) {
            val type = ActivationInfo.Type.AccountLogin.id
            activationType = getActivationType(type)
            // In the account flow, hint texts come straight from the arguments without localize,
            // and getString yields null for absent keys.
            view.displayEmailInputHint(args?.getString("email_hint"))
            view.displayEmailInputDescription(args?.getString("email_description"))
            if (getActivationInfo().config?.allowNonUniqueEmail == true) {
                view.displayFirstNameInputHint(args?.getString("fname_hint"))
                view.displayLastNameInputHint(args?.getString("lname_hint"))
            }
        } else {
            val type = ActivationInfo.Type.Standard.id
            activationType = getActivationType(type)
            // In the standard flow, each text is the activation type's own value, falling back to
            // a fixed localization key when that value is null.
            view.displayEmailInputHint(
                localize(activationType.placeholder ?: "activation.email_login_screen.placeholder")
            )
            view.displayEmailInputDescription(
                localize(activationType.hint ?: "activation.email_login_screen.hint")
            )
            if (getActivationInfo().config?.allowNonUniqueEmail == true) {
                view.displayFirstNameInputHint(
                    localize(activationType.fnamePlaceholder ?: "activation.email_login_screen.fname_placeholder")
                )
                view.displayLastNameInputHint(
                    localize(activationType.lnamePlaceholder ?: "activation.email_login_screen.lname_placeholder")
                )
            }
        }

        // A null config counts as not allowing non-unique email, so the name fields stay hidden.
        if (getActivationInfo().config?.allowNonUniqueEmail == true) {
            view.displayFirstNameField()
            view.displayLastNameField()
        }

        val buttonString = localize(activationType.continueLabel ?: "instantiation.continue_button_title")
        view.displayButtonText(buttonString)
        // The button starts visible but disabled, and only updateButtonState can enable it.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices are shown only when the HTML is non-null and non-empty, formatted with the
        // activation info's i18n data.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { noticesHtml ->
            view.showNoticesHtml(textFormatter.format(noticesHtml, getActivationInfo().i18n))
        }
    }

    override fun onRefresh() {
        updateButtonState()
    }

    override fun onSubmit() {
        val email = view.getEmailInputValue()
        val firstNameRaw = view.getFirstNameInputValue()
        // Blank names become null so isNameRequirementMet treats them as missing; the same applies
        // to the last name below.
        val firstName = if (firstNameRaw.isNullOrBlank()) null else view.getFirstNameInputValue()
        val lastNameRaw = view.getLastNameInputValue()
        val lastName = if (lastNameRaw.isNullOrBlank()) null else view.getLastNameInputValue()
        // Computed before the short-code branch, but only the when block uses it.
        val hasRequiredName = isNameRequirementMet(firstName, lastName)
        clearErrors()

        // Input without "@" is treated as a short code and resolved through the legal requirements
        if (email.isNotBlank() && !email.contains("@")) {
            ServiceLocator.getLegalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                brandAndShortCode(),
                ShortCodeResolver.resolve(email),
                LegalRequirementsCallback(this, email),
                "ActivationPagePresenter"
            )
            return
        }

        val currentEmail = view.getEmailInputValue()
        // Cases are checked in order: blank input shows an error, unmet name rules do nothing, and
        // otherwise the task starts with the email, client id and possibly null names.
        when {
            currentEmail.isBlank() -> view.showErrorOnTextInputField("This field cannot be empty")
            !currentEmail.contains("@") -> {
                view.showErrorOnTextInputField(translate("account.email.invalid"))
            }
            // No error is shown here because updateButtonState already keeps the button disabled
            // while names are missing.
            !hasRequiredName -> Unit
            else -> {
                // The button is swapped for the progress bar; every task outcome (success,
                // onError, backend exception) reverses this swap.
                view.hideButton()
                view.showProgressBar()
                EmailActivationTask(this).execute(
                    email,
                    getClientId(),
                    firstName,
                    lastName
                )
            }
        }
    }

    /**
     * The dialog appears only for a non-null exception, so resetFormState's null call just
     * restores the button and hides the progress bar.
     */
    fun showBackEndError(e: BackEndTask.BackEndException?) {
        e?.let { view.showBackEndErrorDialog(e.code, e.message) }
        view.showButton()
        view.hideProgressBar()
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    override fun onFirstNameChanged(name: String) {
        updateButtonState()
    }

    override fun onLastNameChanged(name: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        val firstNameRaw = view.getFirstNameInputValue()
        val firstName = if (firstNameRaw.isNullOrBlank()) null else view.getFirstNameInputValue()
        val lastNameRaw = view.getLastNameInputValue()
        val lastName = if (lastNameRaw.isNullOrBlank()) null else view.getLastNameInputValue()
        val hasRequiredName = isNameRequirementMet(firstName, lastName)
        if (view.getEmailInputValue().isBlank() || !isFormComplete() || !hasRequiredName) {
            view.disableButton()
        } else {
            view.enableButton()
        }
    }

    /**
     * Keeps a presenter reference and, being nested in its class, reads the presenter's private
     * activationType and isAccountActivation.
     */
    class EmailActivationTask(
        private val presenter: EmailActivationPresenter
    ) : DsEmailActivationTask() {

        override fun onSuccess(result: Any?) {
            // The unchecked cast throws ClassCastException if the result is any other type.
            val response = result as DsEmailActivationResponse
            // There are three outcomes: account activation gives a confirmation with
            // account_login_screen fallback keys; a standard flow with form fields opens the form
            // screen; a standard flow without fields gives a confirmation with email_login_screen
            // fallback keys.
            if (presenter.isAccountActivation) {
                val temporaryPinToken = response.token
                val args = newBundle()
                args.putString(
                    "title",
                    presenter.localize(presenter.activationType.confirmationTitle ?: "activation.account_login_screen.confirmation_title")
                )
                args.putString(
                    "message",
                    presenter.localize(presenter.activationType.confirmationText ?: "activation.account_login_screen.confirmation_text")
                )
                args.putString("user_email", presenter.view.getEmailInputValue())
                args.putString(
                    "button_text",
                    presenter.localize(presenter.activationType.confirmationOpenEmailButton ?: "activation.account_login_screen.confirmation_open_email_button")
                )
                args.putString(
                    "question_text",
                    presenter.localize(presenter.activationType.confirmationSecondaryText ?: "activation.account_login_screen.confirmation_secondary_text")
                )
                args.putString(
                    "resend_text",
                    presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle ?: "activation.account_login_screen.confirmation_secondary_button_title")
                )
                args.putBoolean("is_account_activation", true)
                // The response token and an empty form-values map are handed on to the
                // confirmation screen.
                args.putString("temporary_pin_token", temporaryPinToken)
                args.putSerializable("form_values_arg", HashMap<String, String>())
                presenter.view.showButton()
                presenter.view.hideProgressBar()
                presenter.view.showActivationSuccess(args)
            } else {
                // A non-empty form list sends the whole parcelable response and the entered email
                // to the form screen instead of confirming.
                if (response.form.isNotEmpty()) {
                    val email = presenter.view.getEmailInputValue()
                    val args = newBundle()
                    args.putParcelable("email_activation_response_arg", response)
                    args.putSerializable("email_user_arg", email)
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationForm(args)
                } else {
                    val temporaryPinToken = response.token
                    val args = newBundle()
                    args.putString(
                        "title",
                        presenter.localize(presenter.activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title")
                    )
                    args.putString(
                        "message",
                        presenter.localize(presenter.activationType.confirmationText ?: "activation.email_login_screen.confirmation_text")
                    )
                    args.putString("user_email", presenter.view.getEmailInputValue())
                    args.putString(
                        "button_text",
                        presenter.localize(presenter.activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button")
                    )
                    args.putString(
                        "question_text",
                        presenter.localize(presenter.activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text")
                    )
                    args.putString(
                        "resend_text",
                        presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title")
                    )
                    // The false flag tells the confirmation screen that this is the standard flow.
                    args.putBoolean("is_account_activation", false)
                    args.putString("temporary_pin_token", temporaryPinToken)
                    args.putSerializable("form_values_arg", HashMap<String, String>())
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationSuccess(args)
                }
            }
        }

        /**
         * After the base handling, resetFormState shows the button again and hides the progress
         * bar without a dialog.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            resetFormState(presenter)
        }

        /**
         * After the base handling, the presenter shows the error code and message in a dialog and
         * restores the button.
         */
        override fun handleBackEndException(e: BackEndTask.BackEndException?) {
            super.handleBackEndException(e)
            presenter.showBackEndError(e)
        }
    }

    companion object {
        /**
         * Returns true whenever allowNonUniqueEmail is false or the config is null; otherwise both
         * names must be non-blank. Example: flag true, "Ann" and null gives false; flag false with
         * both null gives true.
         */
        private fun isNameRequirementMet(firstName: String?, lastName: String?): Boolean {
            val hasBothNames = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
            return getActivationInfo().config?.allowNonUniqueEmail != true || hasBothNames
        }

        private fun newBundle(): Bundle = Bundle()

        /**
         * Passing null restores the button and progress bar without opening an error dialog.
         */
        fun resetFormState(e: EmailActivationPresenter) {
            e.showBackEndError(null)
        }
    }
}
