package shared

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.R
import com.prirero.android.utils.ObjectMapperFactory
import o.MainApplication

/** The app's bundled translations (raw/i18n): dotted keys and their texts. */
internal val bundledTranslations: Map<String, Any?> by lazy {
    MainApplication.instance.resources.openRawResource(R.raw.i18n).use {
        ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<Map<String, Any?>>() {})
    }
}

/**
 * This key's text in the app's bundled translations (raw/i18n), else [defaultKey]'s, else the key.
 */
fun String.brandedTranslation(defaultKey: String): String =
    (bundledTranslations[this] ?: bundledTranslations[defaultKey])?.toString() ?: this
