package o

import androidx.core.text.HtmlCompat
import com.prirero.android.R
import com.prirero.android.models.ActivationInfo

/** The activation pages' presenter with the login configuration's texts and page routing. */
open class BasePresenter(view: ActivationContract.ActivationView, protected val interactor: ActivationInteractor) {

    private val pages = object : ActivationPresenter(view) {
        override fun onRecoverySucceeded() = this@BasePresenter.onRecoverySucceeded()
        override fun onRecoveryFailed() = this@BasePresenter.onRecoveryFailed()
        override fun onPasswordScoreReceived(score: Int?) = showPasswordStrength(score)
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
