/*
 * Builds weight and alignment modifiers by chaining an element onto the receiver, and attaches
 * inspector callbacks only while inspection is enabled.
 */
package app

object LinearLayoutScopeInstance : LinearLayoutScope {
    override fun Modifier2.weight(
        weight: Float,
        isAccumulating: Boolean,
    ): Modifier2 {
        // Zero or a negative weight throws IllegalArgumentException.
        require(weight > 0) { "invalid weight $weight; must be greater than zero" }
        // The inspector records both weight and the accumulating flag, under the name "fill".
        return then(WeightElement(weight, isAccumulating, if (InspectorSettings.isEnabled()) {
            { info: InspectorInfo ->
                info.properties.elements.add(ValueElement("weight", weight))
                info.properties.elements.add(ValueElement("fill", isAccumulating))
            }
        } else {
            InspectorSettings.noInspection()
        }))
    }

    override fun Modifier2.align(
        alignment: Alignments.Axis,
    ): Modifier2 = then(AlignmentElement(
        alignment,
        if (InspectorSettings.isEnabled()) {
            { _: InspectorInfo ->
            }
        } else {
            InspectorSettings.noInspection()
        },
    ))
}
