/*
 * Pairs an eid string with a link string as a plain value.
 */
package o

data class UniversalLink(
    val eid: String,
    val link: String
)
