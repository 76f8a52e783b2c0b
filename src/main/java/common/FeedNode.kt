/*
 * Sealed base for feed nodes that carry text, a lazily evaluated sequence of items and a JSON
 * node, which defaults to Jackson's missing node when none is given.
 */
package common

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode

import kotlin.sequences.Sequence

sealed class FeedNode(
    private val text: String,
    private val items: Sequence<FeedElement>,
    private val node: JsonNode = MissingNode.getInstance()
) {
    open fun text() = text
    open fun items() = items
    open fun node() = node

    /**
     * Each with-method here returns this unchanged, so on a subclass that does not override it the
     * call has no effect.
     */
    open fun withValue(key: String, value: Any) = this
    open fun withKey(key: String) = this
    open fun withEntry(key: String, value: Any) = this
    open fun withMappedValue(key: String, value: Any?, extra: Any?, mapper: ObjectMapper) = this
}
