package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import shared.bundledTranslations

/**
 * The app's own texts, used where the event's dictionary has none: the asset
 * default_translations.json (key -> language -> text), then the app's bundled translations
 * (raw/i18n, read by shared/BrandedTranslation.kt), their dotted keys walked as nested ones.
 */
object DefaultTranslations {
    private val dictionary: Map<String, Any> by lazy {
        val defaults = runCatching {
            MainApplication.instance.assets.open("default_translations.json").use {
                ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<Map<String, Any>>() {})
            }
        }.getOrDefault(emptyMap()).toMutableMap()
        bundledTranslations.forEach { (key, text) -> if (text != null) defaults.putPath(key.split('.'), text) }
        defaults
    }

    /** Puts [text] under the nested [path], keeping any text already there. */
    @Suppress("UNCHECKED_CAST")
    private fun MutableMap<String, Any>.putPath(path: List<String>, text: Any) {
        if (path.size == 1) {
            putIfAbsent(path[0], text)
            return
        }
        val child = (get(path[0]) ?: emptyMap<String, Any>()) as? Map<String, Any> ?: return
        this[path[0]] = child.toMutableMap().apply { putPath(path.drop(1), text) }
    }

    @JvmStatic
    fun dictionary(): Map<String, Any> = dictionary
}
