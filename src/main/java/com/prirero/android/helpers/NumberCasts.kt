package com.prirero.android.helpers

/**
 * Reads a number from a view tag or a JSON value: a number as is, a numeric text parsed, else null.
 */
object NumberCasts {
    @JvmStatic
    fun asNumber(value: Any?): Number? = when (value) {
        is Number -> value
        is String -> value.trim().toDoubleOrNull()
        else -> null
    }
}
