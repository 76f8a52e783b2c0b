package o

/**
 * Looks up the app's texts in nested dictionaries of translations, by dotted key and language.
 */
interface Translator {
    fun setDictionary(dictionary: Map<String, Any>)
    fun getDictionary(): Map<String, Any>
    fun find(key: String): String
    fun findIn(key: String, map: Map<String, Any>): String
    fun findForSystemLocale(key: String, map: Map<String, Any>): String
    fun translate(key: String?): String
    fun translateFormatted(key: String?, vararg args: Any): String
    fun resolveValue(map: Map<String, Any>, ignoreEventLanguages: Boolean): String?
    fun findByLanguage(key: String, language: String): String
    fun findByLanguageIn(key: String, language: String, map: Map<String, Any>?): String
    fun findStatic(aKey: String): String

    /** [translate] under the name the agenda and meeting screens call it by. */
    fun parse(key: String?): String = translate(key)

    /** [translate] under the name the conversation details screen calls it by. */
    fun localize(key: String?): String = translate(key)

    /** [setDictionary] under the name the event loader calls it by, with a loaded event's i18n. */
    fun update(dictionary: Map<String, Any?>) = setDictionary(dictionary.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
}
