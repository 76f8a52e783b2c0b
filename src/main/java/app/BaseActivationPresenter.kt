package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import common.ActivationEventLoginContract
import common.ActivationRepository
import common.ServiceLocator

/**
 * Base of the activation pages' presenters in this package: the page's settings and texts from the
 * login configuration that o.ActivationPresenter holds, and its theme.
 */
open class BaseActivationPresenter(
    view: o.ActivationContract.ActivationView,
    protected val repository: ActivationRepository
) {
    private val page = o.ActivationPresenter(view)

    protected fun getActivationType(type: String): ActivationInfo.ActivationType = o.ActivationPresenter.findActivationType(type)

    protected fun translate(key: String): String = page.translate(key) ?: key

    /** Colours the page's button from the event theme. */
    protected fun setUpView() = page.applyTheme()

    /** The brand whose legal requirements apply: the one the activation requests name. */
    protected fun brandId(): String = page.currentLocaleKey()

    protected fun htmlLocalizer(): HtmlLocalizer = HtmlLocalizer { html, i18n -> ServiceLocator.getTranslator().findIn(html, i18n) }

    fun interface HtmlLocalizer {
        fun localize(html: String, i18n: Map<String, Any>): String
    }

    /** Texts by key with the login configuration's i18n (another name for translate). */
    protected fun i18n(key: String): String = translate(key)

    protected fun translator(): PageTranslator = PageTranslator

    object PageTranslator {
        fun translate(key: String): String = ServiceLocator.getTranslator().findIn(key, currentConfig().i18n)
        fun translateHtml(html: String, i18n: Map<String, Any>): String = ServiceLocator.getTranslator().findIn(html, i18n)
    }

    /** The brand's policies and the login configuration, under the names some presenters use. */
    object State {
        fun policies(): ArrayList<LegalRequirement> = platformPolicies()
        fun activationInfo(): ActivationInfo = currentConfig()
    }

    /** The form may be sent once every policy shown is accepted. */
    protected fun canContinue(): Boolean = o.ActivationPresenter.allLegalRequirementsAccepted()

    /** The branding the activation requests are made for. */
    protected fun currentServer(): String = common.BrandingConfig.DEFAULT.brandingName

    /** Activates the event of the code: the sync page opens it. */
    protected fun submitActivationCode(code: String) = page.submitActivationCode(code)

    /** The page's type in the login configuration (another name for getActivationType). */
    protected fun activationTypeFor(type: String): ActivationInfo.ActivationType = getActivationType(type)

    /** Colours the page's button from the event theme (another name for setUpView). */
    protected fun updateHead() = setUpView()

    /** Renders the configuration's HTML notices with its i18n (another name for htmlLocalizer). */
    protected fun templateRenderer(): TemplateRenderer = TemplateRenderer { html, i18n -> htmlLocalizer().localize(html, i18n) }

    fun interface TemplateRenderer {
        fun render(html: String, i18n: Map<String, Any>): String
    }

    /** The brand's policies and the login configuration the page works with. */
    protected val activationProcessor get() = ActivationProcessor

    object ActivationProcessor {
        fun policies(): ArrayList<LegalRequirement> = platformPolicies()
        fun currentConfig(): ActivationInfo = BaseActivationPresenter.currentConfig()
    }

    /** The page may go on once every policy shown is accepted. */
    protected fun canActivate(): Boolean = o.ActivationPresenter.allLegalRequirementsAccepted()

    /** Before leaving the app for the sign-on, the accepted policies are stored. */
    protected fun prepareActivation() {
        onActivationStarted()
        o.ActivationPresenter.acceptedLegalRequirementIds()
    }

    companion object {
        fun platformPolicies(): ArrayList<LegalRequirement> = o.ActivationPresenter.getLegalRequirements()

        fun currentConfig(): ActivationInfo = o.ActivationPresenter.activationInfo

        fun onActivationStarted() = common.Logger.logInfo("activation started")

        /** Before the form is sent, the accepted policies are stored. */
        fun beforeSubmit() {
            onActivationStarted()
            o.ActivationPresenter.acceptedLegalRequirementIds()
        }
    }
}

/** Where some activation presenters take the login configuration from. */
typealias ActivationContext = ActivationRepository

object ActivationContexts {
    fun current(): ActivationContext = ServiceLocator.activationRepository()
}

/** The login configuration's texts: the page's own text, else the text of the default key. */
object Localization {
    fun localize(text: String?, key: String): String =
        ServiceLocator.getTranslator().findIn(text ?: key, BaseActivationPresenter.currentConfig().i18n)
}

/** Event short codes as the lookups take them. */
object ShortCodes {
    fun normalize(code: String): String = code.trim()
}

object ShortCodeResolver {
    fun resolve(code: String): String = ShortCodes.normalize(code)
}
