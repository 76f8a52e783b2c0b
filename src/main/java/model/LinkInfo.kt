/*
 * Immutable value pairing a URL string with start and end integers.
 */
package model

internal data class LinkInfo(
        val url: String,
        val start: Int,
        val end: Int
)
