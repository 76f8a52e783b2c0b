package com.prirero.android.models.enums

/**
 * The scheme a URI string starts with; UNDEFINED when it has none.
 */
enum class UriScheme(val prefix: String?) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    CONTENT("content"),
    UNDEFINED(null);

    companion object {
        /** The scheme of [uri], matched without case; null for a scheme the app does not name. */
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme? {
            val scheme = uri?.substringBefore("://", missingDelimiterValue = "")?.lowercase()
            if (scheme.isNullOrEmpty()) return UNDEFINED
            return values().firstOrNull { it.prefix == scheme }
        }
    }
}
