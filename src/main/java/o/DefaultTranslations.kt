package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The app's own texts, used where the event's dictionary has none: the asset
 * default_translations.json (key -> language -> text).
 */
object DefaultTranslations {
    private val dictionary: Map<String, Any> by lazy {
        runCatching {
            MainApplication.instance.assets.open("default_translations.json").use {
                ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<Map<String, Any>>() {})
            }
        }.getOrDefault(emptyMap())
    }

    @JvmStatic
    fun dictionary(): Map<String, Any> = dictionary
}
