package o

import android.util.Pair
import java.util.Locale
import core.EventRepository
import core.LocaleHelper

/**
 * Resolves localized strings from nested translation dictionaries.
 */
class TranslatorImpl : Translator {
    private var loadedDictionary: Map<String, Any> = HashMap()

    override fun setDictionary(dictionary: Map<String, Any>) {
        this.loadedDictionary = dictionary
    }

    override fun getDictionary(): Map<String, Any> {
        // An empty loaded dictionary falls back to the defaults, so setting an empty map brings
        // them back.
        return if (loadedDictionary.isEmpty()) DefaultTranslations.dictionary() else loadedDictionary
    }

    override fun find(key: String): String {
        val language = systemLanguageTag().lowercase(Locale.getDefault())
        var value = lookup(key, getDictionary(), language, false)
        // Fallback order: loaded dictionary for the system tag, then the default dictionary for
        // that tag, then the default dictionary in English, and last the loaded dictionary by
        // preferred languages.
        if (value == key) {
            value = lookup(key, DefaultTranslations.dictionary(), language, false)
        }
        if (value == key) {
            value = lookup(key, DefaultTranslations.dictionary(), Locale.ENGLISH.language, false)
        }
        // A miss shows as a result equal to the key, so a translation whose text equals its key
        // counts as missing.
        return if (value != key) value else lookup(key, getDictionary(), null, false)
    }

    override fun findIn(key: String, map: Map<String, Any>): String {
        var value = lookup(key, map, systemLanguageTag().lowercase(Locale.getDefault()), false)
        if (value == key) {
            value = lookup(key, map, Locale.ENGLISH.language, false)
        }
        return if (value != key) value else find(key)
    }

    override fun findForSystemLocale(key: String, map: Map<String, Any>): String {
        // Event languages are ignored here, so a language map is resolved only by the system
        // locale.
        return lookup(key, map, null, true)
    }

    /**
     * Translates [key] without format arguments.
     */
    override fun translate(key: String?): String {
        return translateFormatted(key, arrayOf<Any>())
    }

    override fun translateFormatted(key: String?, vararg args: Any): String {
        if (key == null) return ""
        var value = lookup(key, getDictionary(), null, false)
        if (value == key) {
            // The default dictionary is resolved by system locale only, without event languages.
            value = lookup(key, DefaultTranslations.dictionary(), null, true)
        }
        // The text is always used as a format string, even with no arguments, so a translation
        // holding a lone '%' throws.
        return String.format(value, *args)
    }

    /**
     * Walks the dot-separated [key] (i.e. "level1.level2.value2") through [map0].
     * A string entry is returned as is; a nested map is resolved for [language],
     * or for the preferred languages when [language] is null.
     * @return the found translation, or [key] if nothing matched.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lookup(key: String, map0: Map<String, Any>, language: String?, ignoreEventLanguages: Boolean): String {
        if (key.isEmpty()) {
            return ""
        }

        var map = map0
        if (map.isEmpty()) {
            return key
        }

        val hasLanguage = language != null

        val parts = key.split(Regex("\\.")).toTypedArray()

        var remaining = parts.size
        var foundEntry: Pair<Map<String, Any>?, String?>? = null
        // Segments are matched from the first one, and a missing segment leaves foundEntry null. A
        // string reached before the last segment is returned as is: for "a.b", a string under "a"
        // is the result.
        while (remaining > 0 && map.containsKey(parts[parts.size - remaining])) {
            val entry = map[parts[parts.size - remaining]]
            if (entry !is Map<*, *>) {
                if (entry is String) {
                    foundEntry = Pair(null, entry)
                }
                break
            }
            map = entry as Map<String, Any>
            // A map at the last segment is a language map, which is resolved below.
            if (remaining == 1) {
                foundEntry = Pair(map, null)
                break
            }
            remaining--
        }

        // Entries that are neither a string nor a map also end here.
        if (foundEntry == null) {
            return key
        }

        if (foundEntry.second == null) {
            val resolved: String?
            if (hasLanguage) {
                resolved = valueForLanguage(language, foundEntry.first as Map<String, Any>)
            } else {
                resolved = resolveValue(foundEntry.first as Map<String, Any>, ignoreEventLanguages)
            }
            return resolved ?: key
        }

        return foundEntry.second as String
    }

    /**
     * Picks the value of a language map, by the event's languages or by the system locale.
     */
    override fun resolveValue(map: Map<String, Any>, ignoreEventLanguages: Boolean): String? {
        return if (eventLanguages().isNotEmpty() && !ignoreEventLanguages) resolveForEventLanguages(map) else resolveForSystemLocale(map)
    }

    /**
     * Retrieves a value from the dictionary entry of [language].
     * @param key to resolve, i.e. "level1.level2.value2"
     * @param language entry of the dictionary, i.e. "es"
     * @return the found value, or [key] if it cannot be found.
     */
    @Suppress("UNCHECKED_CAST")
    @Deprecated("Use find", ReplaceWith("find"))
    override fun findByLanguage(key: String, language: String): String {
        // The dictionary entry for language must be a map, or the cast throws.
        return lookup(key, getDictionary()[language] as Map<String, Any>, null, false)
    }

    /**
     * Retrieves a value from [map] first, then from its entry of [language],
     * and falls back to the dictionary entry of [language].
     * @param key to resolve, i.e. "level1.level2.value2"
     * @param language entry to use, i.e. "es"
     * @return the found value, or [key] if it cannot be found.
     */
    @Suppress("UNCHECKED_CAST")
    @Deprecated("Use find", ReplaceWith("find"))
    override fun findByLanguageIn(key: String, language: String, map: Map<String, Any>?): String {
        if (!map.isNullOrEmpty()) {
            val foundValue = lookup(key, map, null, false)
            if (foundValue != key) return foundValue
            // Once map is non-empty, its entry for language must be a map, or the cast throws.
            val foundValue2 = lookup(key, map[language] as Map<String, Any>, null, false)
            if (foundValue2 != key) return foundValue2
        }
        return findByLanguage(key, language)
    }

    /**
     * Retrieves a value from the "static" entry of the dictionary.
     * @param aKey to resolve
     * @return the found value, or [aKey] if it cannot be found.
     */
    @Suppress("UNCHECKED_CAST")
    override fun findStatic(aKey: String): String {
        // The dictionary must hold a "static" map, or the cast throws.
        return lookup(aKey, getDictionary()["static"] as Map<String, Any>, null, false)
    }

    companion object {

        /**
         * Returns the value of [map] for [value], trying the full tag, then the tag
         * without its country part, then the two letter language code.
         */
        private fun valueForLanguage(value: String?, map: Map<String, Any>): String? {
            if (value == null) return null
            var bestValue = matchingKey(value, map)

            if (bestValue == null) {
                // Only tags longer than six characters lose their last three. For example,
                // "zh-hant-tw" becomes "zh-hant", while "en-us" goes straight to "en".
                if (value.length > 6)
                    bestValue = matchingKey(value.substring(0, value.length - 3), map)

                if (bestValue == null)
                    bestValue = matchingKey(value.substring(0, 2), map)
            }

            // With no match, bestValue is null and the result is null. Non-string values are
            // returned through toString.
            return map[bestValue]?.toString()
        }

        /**
         * Returns the key of [map] equal to [value], ignoring case.
         */
        private fun matchingKey(value: String, map: Map<String, Any>): String? {
            return map.keys.firstOrNull { candidate ->
                candidate.equals(value, ignoreCase = true)
            }
        }

        /**
         * Builds the language tag of the system locale, i.e. "en-US".
         * Chinese is told apart as "zh-Hant" or "zh-Hans".
         */
        private fun systemLanguageTag(): String {
            var language = LocaleHelper.getLanguage()
            if (language.equals("zh", ignoreCase = true)) {
                val legacyCountry = Locale.getDefault().country
                val countryLanguageTag = Locale.getDefault().toLanguageTag()
                // A "hant" script in the tag wins. Otherwise the HK, TW and MO regions give
                // "zh-Hant" unless the tag names "hans", and everything else gives "zh-Hans".
                language = if (countryLanguageTag.lowercase().contains("hant".lowercase()) || (!countryLanguageTag.lowercase().contains("hans".lowercase()) && (legacyCountry.equals("HK", ignoreCase = true) || legacyCountry.equals("TW", ignoreCase = true) || legacyCountry.equals("MO", ignoreCase = true)))) "zh-Hant" else "zh-Hans"
            }
            // An empty country leaves a trailing dash, as in "fr-". With a country the tag reads
            // like "zh-Hant-TW".
            return language + "-" + Locale.getDefault().country
        }

        /**
         * Returns the languages of the current event, with the one matching the
         * system locale first, or an empty list if none matches.
         */
        private fun eventLanguages(): List<String> {
            if (EventRepository.getInstance().event != null) {
                val event = EventRepository.getInstance().event
                val supportedLanguages = event!!.languages.map {
                    it.lowercase(Locale.getDefault())
                }.toMutableList()

                val currentLanguage = systemLanguageTag().lowercase(Locale.getDefault())
                // A single event language is returned whether or not it matches the locale.
                if (supportedLanguages.size == 1) return supportedLanguages
                //only 1 language supported.
                if (supportedLanguages.contains(currentLanguage)) {
                    supportedLanguages.remove(currentLanguage)
                    supportedLanguages.add(0, currentLanguage)
                } else if (currentLanguage.startsWith("zh")) {
                    // Chinese matches only the full tag or its script form, such as "zh-hant" from
                    // "zh-hant-tw", and never plain "zh".
                    if (currentLanguage.length > 6 && supportedLanguages.contains(currentLanguage.substring(0, currentLanguage.length - 3))) {
                        supportedLanguages.remove(currentLanguage.substring(0, currentLanguage.length - 3))
                        supportedLanguages.add(0, currentLanguage.substring(0, currentLanguage.length - 3))
                    } else {
                        return emptyList()
                    }
                } else if (supportedLanguages.contains(currentLanguage.substring(0, 2))) {
                    supportedLanguages.remove(currentLanguage.substring(0, 2))
                    supportedLanguages.add(0, currentLanguage.substring(0, 2))
                } else if (supportedLanguages.contains(Locale.ENGLISH.language)) {
                    supportedLanguages.remove(Locale.ENGLISH.language)
                    supportedLanguages.add(0, Locale.ENGLISH.language)
                } else {
                    return emptyList()
                }
                return supportedLanguages
            } else {
                return emptyList()
            }
        }
    }

    /**
     * Resolves a language map by the event's languages, in their preferred order.
     * @param map language and value entries
     */
    private fun resolveForEventLanguages(map: Map<String, Any>): String? {
        // The first event language present as a key wins, and valueForLanguage may still shorten
        // it.
        for (i in 0 until eventLanguages().size) {
            val sl = eventLanguages()[i]
            if (map.keys.any { candidate -> candidate.equals(sl, ignoreCase = true) }) //key match
                return valueForLanguage(sl, map)
        }
        return null
    }

    /**
     * Single language resolution of translations based on the user system locale.
     */
    private fun resolveForSystemLocale(map: Map<String, Any>): String? {
        var language = systemLanguageTag()
        var market = LocaleHelper.getLanguage()
        // If neither the full system tag nor its script form ("zh-Hant" of "zh-Hant-TW") is a key,
        // "en" is used instead. The plain language code is preferred when it is a key; otherwise
        // the tag or "en" is passed on to be shortened.
        if (matchingKey(language, map) == null && (language.length <= 6 || matchingKey(language.dropLast(3), map) == null))
            language = Locale.US.language
        if (matchingKey(market, map) == null)
            market = language
        return valueForLanguage(market, map)
    }
}
