/*
 * Builds the third-party login form from the ThirdPartyLogin activation type, then submits it.
 * initView sorts the type's form fields, records them in the fields map and asks the view for a
 * spinner or text input for each. It also sets up policies, the button state, texts and notices.
 * onContinueClicked relies on that map: it checks mandatory inputs, sends the values keyed by
 * field id, and reacts to the observed network result. On success it saves the account, submits an
 * activation code, and either installs one invitation or opens the event list.
 */
package app

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer
import app.BaseActivationPresenter
import common.ActivationRepository
import common.Logger
import common.ServiceLocator
import o.BaseContract

class ThirdPartyLoginPresenter(
    val view: ThirdPartyLoginContract.View,
    private val accountRepository: AccountRepository = ServiceLocator.accountRepository(),
    access: ActivationRepository = ServiceLocator.activationRepository()
) : BaseActivationPresenter(view, access), ThirdPartyLoginContract.Presenter {
    /**
     * Resolved once at construction, so the form reflects the activation info present when the
     * presenter is created.
     */
    private val activationType = getActivationType(ActivationInfo.Type.ThirdPartyLogin.id)
    /**
     * Filled only by initView; if that has not run, onContinueClicked validates nothing and sends
     * an empty credential map.
     */
    private val fields = HashMap<String, Field>()

    /**
     * Pairs are sorted by their Field value, and toMap keeps that order, so inputs are added to
     * the view in sorted order.
     */
    override fun initView() = activationType.form.toList()
        .sortedWith(compareBy { it.second }).toMap().forEach { (fieldId, field) ->
            fields[fieldId] = field
            if (Field.FieldType.fromString(field.type) == Field.FieldType.Select) {
                view.addSpinnerInputField(fieldId, field.values, field.label)
            } else {
                view.addTextInputField(Field.FieldType.fromString(field.type), fieldId, field.placeholder)
            }
        }.also { updateHead() }.also {
            // With policies shown the button starts disabled; updateButtonState enables it once
            // canContinue allows.
            if (!BaseActivationPresenter.State.policies().isEmpty()) {
                view.addPrireRoPolicies(BaseActivationPresenter.State.policies())
                view.disableButton()
            } else {
                view.enableButton()
            }
            view.hideProgressBar()
            // A null title, text or label falls back to a fixed translation key.
            view.displayTitleText(i18n(activationType.title ?: "activation.tpl_login_screen.title"))
            view.displayDescriptionText(i18n(activationType.text ?: "activation.tpl_login_screen.text"))
            view.displayButtonText(i18n(activationType.continueLabel ?: "instantiation.continue_button_title"))
            // Notices are shown only when non-empty, translated as HTML with the activation info's
            // i18n data.
            activationType.noticesHtml
                ?.takeIf(String::isNotEmpty)
                ?.let { translator().translateHtml(it, BaseActivationPresenter.State.activationInfo().i18n) }
                ?.let(view::showNoticesHtml)
        }

    override fun onContinueClicked() {
        // Stops at the first blank mandatory field found in HashMap iteration order, which need
        // not match form order.
        fields.forEach { (fieldId, field) ->
            if (!field.optional && view.getValueFromViewWithTag(fieldId).isBlank()) {
                view.showErrorOnTextInputFieldWithTag(fieldId, translator().translate("activation.mandatory_field_error"))
                return
            }
        }
        // Runs only after every mandatory field has passed the check.
        BaseActivationPresenter.beforeSubmit()
        // Optional fields are sent too, even when blank.
        val credentials = fields.mapValues { view.getValueFromViewWithTag(it.key) }
        val endpoint = activationType.endpoint
        // With a null or empty endpoint nothing is sent, although beforeSubmit has already run.
        if (!endpoint.isNullOrEmpty()) {
            val server = currentServer()
            ApiProvider.net().activateViaThirdPartyLogin(endpoint, server, credentials)
                .observe(view.lifecycleOwner, object : Observer<NetworkResult<TplInvitationResponse>> {
                    override fun onChanged(result: NetworkResult<TplInvitationResponse>) {
                        when (result) {
                            is NetworkResult.Error -> {
                                Logger.error("thirdParty activation failed with: ${result.exception}")
                                // The HTTP error is shown only when the result carries a code; the
                                // button comes back either way.
                                result.httpCode?.let {
                                    BaseContract.View.showHttpError(view, it)
                                }
                                view.showButton()
                                view.hideProgressBar()
                            }
                            is NetworkResult.Loading -> {
                                Logger.debug("loading thirdParty activation...")
                                view.hideButton()
                                view.showProgressBar()
                            }
                            is NetworkResult.Success -> {
                                val response = result.data as TplInvitationResponse
                                view.showButton()
                                view.hideProgressBar()
                                // With an empty account name, only the button and progress bar are
                                // restored.
                                if (response.accountName.isNotEmpty()) {
                                    // Inside this coroutine the order is fixed: save the account,
                                    // then submit the code, then navigate.
                                    ServiceLocator.applicationScope.launch {
                                        accountRepository.saveAccount(
                                            DBAccount(
                                                response.accountName,
                                                DBAccount.Type.ThirdPartyClient,
                                                ClientContext.instance.current().context(),
                                                endpoint,
                                                credentials
                                            )
                                        )
                                        response.url?.let { url ->
                                            if (url.isNotEmpty()) {
                                                // the activation code is the query part of the url
                                                submitActivationCode(url.substringAfter("?"))
                                            }
                                        }
                                        // Exactly one invitation is installed directly; null,
                                        // empty or several invitations lead to the event list.
                                        if (response.invitations?.size == 1) {
                                            view.installEvent(response.invitations[0].actcode)
                                        } else {
                                            view.showEventListFragment(response.accountName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Re-evaluated by callers whenever input changes may affect canContinue.
     */
    override fun updateButtonState() {
        if (canContinue()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
