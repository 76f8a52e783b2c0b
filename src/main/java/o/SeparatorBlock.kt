/*
 * Data block that holds an id and a JSON theme, and always passes an empty sequence to BlockBase.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

data class SeparatorBlock(
    override val id: String,
    override val theme: JsonNode
) : BlockBase(id, emptySequence(), theme)
