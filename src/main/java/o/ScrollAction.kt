/*
 * Holds an action parsed from JSON; its type and node go to BaseAction and are also returned by
 * the overrides, while title, summary, target and actions stay mutable.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

class ScrollAction(
        private val typeJ: String,
        private val jsonNode: JsonNode,
        var title: String?,
        var summary: String?,
        var target: String?,
        var actions: List<Action>?
) :
        BaseAction(typeJ, emptySequence(), jsonNode, null) {

    override fun actionType(): String = typeJ

    override fun jsonData(): JsonNode = jsonNode
}
