package o

import androidx.core.text.HtmlCompat

/** The activation pages' presenter with the login configuration's texts and page routing. */
open class BasePresenter(view: ActivationContract.ActivationView, protected val interactor: ActivationInteractor) {

    private val pages = ActivationPresenter(view)

    val activationInfo get() = ActivationPresenter.activationInfo

    fun translate(key: String?): String = pages.translate(key) ?: ""

    fun stringProvider(): StringProvider = StringProvider { key -> pages.translate(key) ?: key }

    fun handleButtonClick(type: String, index: Int) = pages.openActivationType(type, index)
}

/** Texts by key. */
fun interface StringProvider {
    fun getString(key: String): String
}

/** Where the activation presenters get the language of their requests. */
typealias ActivationInteractor = ActivationSource

object ActivationInteractorFactory {
    fun create(): ActivationInteractor = ActivationSource
}

/** The text of an HTML snippet. */
fun String.stripHTML(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
