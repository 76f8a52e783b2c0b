package o

/** An implementation of [ModifierFactory]. */
internal object ModifierFactoryImpl : ModifierFactory {
    /**
     * The inspector entry below records the same weight the element carries.
     */
    override fun weight(modifier: Modifier2, weight: Float, fill: Boolean): Modifier2 {
        // The element is created with the requested weight.
        return modifier.then(
            WeightElement(
                weight = weight,
                fill = fill,
                inspectorInfo = if (InspectorSettings.isDebugEnabled) {
                    {
                        properties["weight"] = weight
                        properties["fill"] = fill
                    }
                } else {
                    // With debug inspection off, the shared no-op info is passed and no per-call
                    // lambda is created.
                    InspectorSettings.noInspectorInfo
                }
            )
        )
    }

    /**
     * The debug inspector lambda records no properties for the layout id.
     */
    override fun layoutId(modifier: Modifier2, layoutId: Alignments.Alignment): Modifier2 {
        return modifier.then(
            LayoutIdElement(
                layoutId = layoutId,
                inspectorInfo = if (InspectorSettings.isDebugEnabled) {
                    { }
                } else {
                    InspectorSettings.noInspectorInfo
                }
            )
        )
    }
}
