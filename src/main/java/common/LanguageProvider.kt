package common

import o.ActivationSource

/** The language the activation requests are sent in. */
object LanguageProvider {
    @JvmStatic
    fun currentLanguage(): String = ActivationSource.localeKey()
}
