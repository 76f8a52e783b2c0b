/*
 * Defines a modifier that, while the enforcement value is true (its default), wraps content in
 * MinimumTouchTargetModifier with a 48 by 48 dp size packed into one Long.
 */
package o

val minimumTouchTargetEnforced: CompositionValue<Boolean> = StaticCompositionValue { true }

val minimumTouchTargetSize: PackedSize = run {
    val width = DpValue(48.0f)
    val height = DpValue(48.0f)
    // Width goes into the high 32 bits, height into the low 32 bits.
    PackedSize((width.value.toBits().toLong() shl 32) or (height.value.toBits().toLong() and 0xffffffffL))
}

fun ComposeModifier.minimumTouchTarget(): ComposeModifier {
    // Inspector details are built only when inspector support is enabled.
    val inspectorInfo: (InspectorDetails) -> Unit = if (InspectorInfoSupport.isEnabled()) {
        { info ->
            info.properties.elements.add(
                PropertyEntry("README", "Reserves at least 48.dp in size to disambiguate touch interactions if the element would measure smaller")
            )
        }
    } else {
        InspectorInfoSupport.noInspectorInfo()
    }
    return this.composed(inspectorInfo) { _, composer, _ ->
        composer.startGroup(1964721376)
        // When enforcement is off, the plain ComposeModifier is returned, which adds nothing.
        val modifier: ComposeModifier = if (composer.consume(minimumTouchTargetEnforced)) {
            MinimumTouchTargetModifier(minimumTouchTargetSize)
        } else {
            ComposeModifier
        }
        composer.endGroup()
        modifier
    }
}
