package common

import o.Translator
import o.TranslatorImpl

/**
 * Looks up the app's texts by key; an unknown key gives "" so that callers can fall back to their
 * own text. Callers name it TrHelper and TranslationHelper.
 */
class TrHelper(private val translator: Translator = shared) {

    fun getText(key: String): String = translator.translate(key).takeIf { it != key } ?: ""

    fun trL(key: String): String = getText(key)

    fun getForOS(key: String): String = getText(key)

    fun getString(key: String): String = getText(key)

    /** The text of [key] with [args] put in its placeholders. */
    fun getString(key: String, vararg args: Any): String = translator.translateFormatted(key, *args)

    fun format(key: String, vararg args: Any): String = translator.translateFormatted(key, *args)

    fun translate(key: String): String = translator.translate(key)

    /** The open event's texts, fetched again. */
    fun setTranslations(i18n: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        translator.setDictionary(i18n.filterValues { it != null } as Map<String, Any>)
    }

    operator fun get(key: String): String = translate(key)

    companion object {
        /** The app's one translator; its dictionary is the open event's i18n. */
        @JvmStatic
        val shared: Translator by lazy { TranslatorImpl() }

        @JvmStatic
        fun getInstance(): TrHelper = TrHelper()

        /** The app's translator, for callers that name it Localization.current(). */
        @JvmStatic
        fun current(): Translator = shared
    }
}
