package o

import androidx.core.text.HtmlCompat
import com.prirero.android.R
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/** The activation pages' presenter with the login configuration's texts and page routing. */
open class BasePresenter(view: ActivationContract.ActivationView, protected val interactor: ActivationInteractor) {

    private val pages = object : ActivationPresenter(view) {
        override fun onRecoverySucceeded() = this@BasePresenter.onRecoverySucceeded()
        override fun onRecoveryFailed() = this@BasePresenter.onRecoveryFailed()
        override fun onPasswordScoreReceived(score: Int?) = showPasswordStrength(score)
    }

    open fun onRecoverySucceeded() = Unit
    open fun onRecoveryFailed() = Unit

    fun translate(key: String?): String = pages.translate(key) ?: ""

    fun localize(key: String): String = translate(key)

    fun stringProvider(): StringProvider = StringProvider { key -> pages.translate(key) ?: key }

    fun handleButtonClick(type: String, index: Int) = pages.openActivationType(type, index)

    fun getActivationType(type: String): ActivationInfo.ActivationType = activationTypeFor(type)

    fun findActivationType(type: String): ActivationInfo.ActivationType = activationTypeFor(type)

    fun findActivationTexts(type: String): ActivationInfo.ActivationType = activationTypeFor(type)

    fun activationTypeFor(type: String): ActivationInfo.ActivationType = ActivationPresenter.findActivationType(type)

    /** A field of the page changed: the new password's strength is asked for and shown on the page. */
    fun handleInputChanged(fieldId: Int?) {
        val page = pages.view as? ResetPasswordContract.ResetPasswordView ?: return
        if (fieldId == R.id.passwordTextInput) pages.checkPasswordStrength(page.getPasswordInputValue())
    }

    /** The reset link's token reached the page; the new password is stored under it on submit. */
    fun handleToken(token: String) = common.Logger.logInfo(if (token.isEmpty()) "password reset link without token" else "password reset token received")

    /** Asks for the password recovery mail; the outcome comes to onRecoverySucceeded or onRecoveryFailed. */
    fun requestPasswordRecovery(email: String, tag: String) {
        common.Logger.logInfo("$tag: password recovery")
        pages.resetPassword(email, MainApplication.SCHEME)
    }

    /** Asks for the password recovery mail for the app appId; the outcome comes to onRecoverySucceeded or onRecoveryFailed. */
    fun sendRecovery(email: String, appId: String) = pages.resetPassword(email, appId)

    // The account email and sign-up pages' names (o.AccountLoginEmailPresenter, o.SignUpPresenter).

    /** The configured text's key, else the default key, translated. */
    fun localize(text: String?, key: String): String = translate(text ?: key)

    fun localizer(): PageTexts = PageTexts(stringProvider())

    /** The branding the account requests are made for. */
    fun requestContext(): String = MainApplication.instance.getBrandingName()

    /** The language of the page's requests. */
    fun currentLocale(): String = pages.currentLocaleKey()

    /** Consent is asked afresh: the policies the page shows start unticked. */
    fun setupLegalConsent() = ActivationPresenter.resetAcceptedLegalRequirements()

    /** Every policy the page shows is accepted. */
    fun isLegalConsentGiven(): Boolean = ActivationPresenter.allLegalRequirementsAccepted()

    /** The brand's legal documents, which the policies link to, are fetched into the app's cache. */
    fun loadLegalDocuments() {
        (common.ServiceLocator.getLegalRequirementsManager() as? LegalRequirementsManagerImpl)
            ?.makeCachedLegalDocumentRequest(requestContext(), javaClass.simpleName)
    }

    /** A new password was typed: its strength is asked for and shown on the page. */
    fun updatePassword(password: String) = pages.checkPasswordStrength(password)

    /** A request failed with this error code: its error dialog. */
    fun handleErrorCode(code: Int?) {
        if (code != null) pages.view.showBackEndErrorDialog(code, null)
    }

    companion object {
        /** The page the requests come from: its position in the login configuration. */
        fun apiVersion(): Int = ActivationPresenter.getPageIndex()

        /** The login configuration the pages work with. */
        val activationInfo get() = ActivationPresenter.activationInfo

        /** The brand's policies the pages show. */
        fun legalPolicies(): ArrayList<LegalRequirement> = ActivationPresenter.getLegalRequirements()
    }
}

/** A page's texts by key, and its HTML notices with the login configuration's i18n. */
class PageTexts(private val strings: StringProvider) {
    fun translate(key: String): String = strings.getString(key)

    fun formatHtml(html: String, i18n: Map<String, Any>): String = common.ServiceLocator.getTranslator().findIn(html, i18n)
}

/** Texts by key. */
fun interface StringProvider {
    fun getString(key: String): String
}

/** Where the activation presenters get the language of their requests. */
typealias ActivationInteractor = ActivationSource

typealias Authorization = ActivationSource

typealias LocaleStrings = ActivationSource

object DefaultLocaleStrings {
    fun getInstance(): LocaleStrings = ActivationSource
}

typealias BaseActivationPresenter = BasePresenter

/** The account email page's base (the other version's name). */
typealias ActivationPresenterBase = BasePresenter

typealias PresenterContext = ActivationSource

/** The sign-up page's base's requests' language. */
typealias PresenterScope = ActivationSource

object AppCoroutines {
    fun defaultScope(): PresenterScope = ActivationSource

    /** The sign-up page's delayed steps run on the main thread for as long as the app does. */
    val scope get() = common.AppScopes.applicationScope
}

typealias PresenterDependencies = ActivationSource

object PresenterDependenciesProvider {
    fun getDefault(): PresenterDependencies = ActivationInteractorFactory.create()
}

/** Where a page's presenter gets its requests' language. */
typealias Navigator = ActivationInteractor

object PresenterDefaults {
    fun defaultNavigator(): Navigator = ActivationInteractorFactory.create()

    /** Delayed steps of the presenters run on the main thread for as long as the app does. */
    val scope get() = common.AppScopes.applicationScope
}

object ActivationInteractorFactory {
    fun create(): ActivationInteractor = ActivationSource
}

/** The text of an HTML snippet. */
fun String.stripHTML(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
