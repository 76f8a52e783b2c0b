package app

import androidx.lifecycle.Observer
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import core.NetworkStatus
import o.ActivationContract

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
    protected abstract fun setUpView()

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
        val translator = ServiceLocator.getIsoParser()
        return activationInfo?.let { translator.findIn(key, it.i18n) } ?: translator.translate(key)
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
