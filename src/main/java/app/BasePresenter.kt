package app

import androidx.lifecycle.Observer
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import core.NetworkStatus
import o.ActivationContract
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Base of the activation presenters in this package: loads the app's login configuration
 * (ActivationInfo) through the model, shares it with the activation pages (o.ActivationPresenter)
 * and opens the page the user picks.
 */
abstract class BasePresenter<V : ActivationContract.ActivationView, M : ActivationDataModel>(
    private val view: V,
    protected val model: M
) {
    private var loaded = false

    /** Shows the texts of the loaded configuration. */
    protected open fun setUpView() = Unit

    open fun onActivationInfoLoaded() = Unit
    open fun onActivationFailed(message: String?) = Unit
    open fun onRefreshFinished() = Unit
    open fun onRequestCancelled() = Unit
    open fun onThemeLoaded(x: Int, y: Int) = Unit

    protected fun setLoaded(value: Boolean) {
        loaded = value
    }

    /** The configuration's text for key, else the app's; a null key gives "". */
    protected fun localize(key: String?): String {
        if (key == null) return ""
        val translator = ServiceLocator.getTranslator()
        return activationInfo?.let { translator.findIn(key, it.i18n) } ?: translator.translate(key)
    }

    /** The view, for the callbacks that answer on it. */
    internal val pageView: V get() = view

    /** Sets up the page's look: its button in the event theme's colours. */
    protected fun updateHeadView() = o.ActivationPresenter(view).applyTheme()

    protected fun translate(key: String?): String = localize(key)

    /** The app's policies shown on the page. */
    protected fun prireRoPolicies(): ArrayList<LegalRequirement> = o.ActivationPresenter.getLegalRequirements()

    protected fun getActivationType(type: String): ActivationInfo.ActivationType = o.ActivationPresenter.findActivationType(type)

    /** Every policy on the page is accepted. */
    protected fun isFormComplete(): Boolean = o.ActivationPresenter.allLegalRequirementsAccepted()

    /** Errors shown on the fields stay until the next check replaces them; the page keeps none of its own. */
    protected fun clearErrors() = Unit

    /** The brand the legal requirements of a short code are asked for, as the activation pages ask. */
    protected fun brandAndShortCode(): String = o.ActivationSource.localeKey()

    /** The page the request comes from: its position in the login configuration. */
    protected fun getClientId(): String = o.ActivationPresenter.getPageIndex().toString()

    /** A notice text of the page with the configuration's i18n. */
    protected val textFormatter = TextFormatter { html, i18n -> ServiceLocator.getTranslator().findIn(html, i18n) }

    fun interface TextFormatter {
        fun format(html: String, i18n: Map<String, Any>): String
    }

    protected fun isActivationInfoMissing(): Boolean = activationInfo == null

    /** Loaded, but the screen has not been set up from it since. */
    protected fun isUpdateRequired(): Boolean = !loaded

    protected fun fetchActivationInfo() {
        load { setUpView(); onActivationInfoLoaded() }
    }

    protected fun fetchUpdate() {
        load { setUpView(); onRefreshFinished() }
    }

    private fun load(onLoaded: () -> Unit) {
        val result = if (NetworkStatus.isOnline()) model.loadActivationInfoOnline() else model.loadActivationInfoOffline()
        result.observe(view.lifecycleOwner, Observer {
            when (it) {
                is NetworkResult.Success -> {
                    setActivationInfo(it.data)
                    onLoaded()
                }
                is NetworkResult.Error -> onActivationFailed(it.exception.message)
                else -> Unit
            }
        })
    }

    /** Colours the button from the event theme, then hands the colours to onThemeLoaded. */
    protected fun loadTheme() {
        object : o.ActivationPresenter(view) {
            override fun applyButtonColors(buttonColor: Int, buttonFontColor: Int) {
                super.applyButtonColors(buttonColor, buttonFontColor)
                onThemeLoaded(buttonColor, buttonFontColor)
            }
        }.applyTheme()
    }

    /** Opens the activation page of the given type (the pageIndex-th of the configuration). */
    protected fun openActivationPage(type: String?, pageIndex: Int) {
        o.ActivationPresenter(view).openActivationType(type ?: "", pageIndex)
    }

    companion object {
        private var activationInfo: ActivationInfo? = null
        private var universalAppMode = false

        @JvmStatic
        fun getActivationInfo(): ActivationInfo = activationInfo!!

        @JvmStatic
        fun setActivationInfo(info: ActivationInfo) {
            activationInfo = info
            o.ActivationPresenter.activationInfo = info
        }

        @JvmStatic
        fun setUniversalAppMode(value: Boolean) {
            universalAppMode = value
        }

        @JvmStatic
        fun isUniversalAppMode(): Boolean = universalAppMode
    }
}

/** Where the activation pages load the login configuration from. */
typealias ActivationAccess = ActivationDataModel

/**
 * The legal requirements of the event whose short code was entered: a list shows the policy dialog,
 * a failure an error, none activates the code.
 */
class LegalRequirementsCallback(presenter: BasePresenter<*, *>, activationCode: String) :
    LegalRequirementsManager.LoadLegalRequirementsCallback by o.ActivationPresenter(presenter.pageView).LegalRequirementsCallback(activationCode)
