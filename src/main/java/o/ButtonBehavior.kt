/*
 * Mutable holder for a button's display fields and actions, passed to BaseBehavior with its id,
 * json and an empty sequence.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

data class ButtonBehavior(
    override val id: String,
    override val json: JsonNode,
    var label: String?,
    var description: String?,
    var url: String?,
    var color: String?,
    var type: String?,
    var actions: List<Action>?
) : BaseBehavior(id, emptySequence(), json)
