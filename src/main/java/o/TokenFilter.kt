/*
 * Filter criteria: Include and Exclude each wrap an Id holding a Long.
 */
package o

interface TokenFilter : FilterCriterion {
    class Include(@JvmField val id: TokenFilter.Id) : TokenFilter

    class Id(@JvmField val value: Long) : TokenFilter

    class Exclude(@JvmField val id: TokenFilter.Id) : TokenFilter
}
