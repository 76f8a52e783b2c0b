package core

import java.util.Locale

/**
 * The device's language, as the template values and translations read it.
 */
object LocaleHelper {

    @JvmStatic
    fun locale(): Locale = Locale.getDefault()

    /** The system language code, e.g. "en". */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun currentLanguage(): String = getLanguage()

    /** The language the app runs in, as a setting's value. */
    @JvmStatic
    fun settingValue(): String = systemLanguage()

    /** The system language tag, e.g. "en-US". */
    @JvmStatic
    fun systemLanguage(): String = Locale.getDefault().toLanguageTag()
}
