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
    view: ActivationEventLoginContract.View,
    protected val repository: ActivationRepository
) {
    private val page = o.ActivationPresenter(view)

    protected fun getActivationType(type: String): ActivationInfo.ActivationType = o.ActivationPresenter.findActivationType(type)

    protected fun translate(key: String): String = page.translate(key) ?: key

    /** Colours the page's button from the event theme. */
    protected fun setUpView() = page.applyTheme()

    /** The brand whose legal requirements apply: the one the activation requests name. */
    protected fun brandId(): String = page.currentLocaleKey()

    protected fun htmlLocalizer(): HtmlLocalizer = HtmlLocalizer { html, i18n -> ServiceLocator.getIsoParser().findIn(html, i18n) }

    fun interface HtmlLocalizer {
        fun localize(html: String, i18n: Map<String, Any>): String
    }

    companion object {
        fun platformPolicies(): ArrayList<LegalRequirement> = o.ActivationPresenter.getLegalRequirements()

        fun currentConfig(): ActivationInfo = o.ActivationPresenter.activationInfo

        fun onActivationStarted() = common.Logger.logInfo("activation started")
    }
}

/** Event short codes as the lookups take them. */
object ShortCodes {
    fun normalize(code: String): String = code.trim()
}

object ShortCodeResolver {
    fun resolve(code: String): String = ShortCodes.normalize(code)
}
