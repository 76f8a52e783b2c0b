package o

import androidx.core.text.HtmlCompat
import com.prirero.android.models.ActivationInfo

/** The activation pages' presenter with the login configuration's texts and page routing. */
open class BasePresenter(view: ActivationContract.ActivationView, protected val interactor: ActivationInteractor) {

    private val pages = object : ActivationPresenter(view) {
        override fun onRecoverySucceeded() = this@BasePresenter.onRecoverySucceeded()
        override fun onRecoveryFailed() = this@BasePresenter.onRecoveryFailed()
    }

    val activationInfo get() = ActivationPresenter.activationInfo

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

    /** Asks for the password recovery mail; the outcome comes to onRecoverySucceeded or onRecoveryFailed. */
    fun requestPasswordRecovery(email: String, tag: String) {
        common.Logger.logInfo("$tag: password recovery")
        pages.resetPassword(email, MainApplication.SCHEME)
    }

    /** Asks for the password recovery mail for the app appId; the outcome comes to onRecoverySucceeded or onRecoveryFailed. */
    fun sendRecovery(email: String, appId: String) = pages.resetPassword(email, appId)

    companion object {
        /** The page the requests come from: its position in the login configuration. */
        fun apiVersion(): Int = ActivationPresenter.getPageIndex()
    }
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

typealias PresenterDependencies = ActivationSource

object PresenterDependenciesProvider {
    fun getDefault(): PresenterDependencies = ActivationInteractorFactory.create()
}

object ActivationInteractorFactory {
    fun create(): ActivationInteractor = ActivationSource
}

/** The text of an HTML snippet. */
fun String.stripHTML(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
