/*
 * Sealed set of states: empty, unset, a URL or JavaScript text, each carrying a numeric id.
 */
package o

import java.util.UUID

/**
 * The default id is the upper 64 bits of a random UUID, so each object case gets a single id when
 * it is first created.
 */
public sealed class MaxTextLength(public val id: Long = UUID.randomUUID().mostSignificantBits) {

    internal object Empty :MaxTextLength()
    internal object Unset :MaxTextLength()
    internal data class UrlData(public val url: String): MaxTextLength()
    internal data class JsData(public val js: String): MaxTextLength()
}
