package o

import java.util.Locale

/**
 * The language the activation screens were opened in, when one was chosen for them; unset, the
 * activation requests go out in the device's language (LocaleProvider).
 */
object ActivationSource {
    private var localeKey: String? = null

    fun isLocaleSet(): Boolean = localeKey != null

    fun localeKey(): String = localeKey ?: LocaleProvider.current().localeKey()

    fun setLocaleKey(key: String?) {
        localeKey = key
    }
}

/** The device's language. */
object LocaleProvider {
    fun current(): Locale = Locale.getDefault()
}

/** The language tag sent to the server, e.g. "en-US". */
fun Locale.localeKey(): String = toLanguageTag()
