package o

import java.util.Locale

/**
 * The language the activation screens were opened in, when one was chosen for them; unset, the
 * activation requests go out in the device's language (Locale.getDefault()).
 */
object ActivationSource {
    private var localeKey: String? = null

    fun isLocaleSet(): Boolean = localeKey != null

    fun localeKey(): String = localeKey ?: Locale.getDefault().toLanguageTag()

    fun setLocaleKey(key: String?) {
        localeKey = key
    }
}
