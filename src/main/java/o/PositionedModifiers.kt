package o

fun UiModifier.onPositioned(
    onPositioned: (position: DensityScope) -> Unit,
): UiModifier {
    // then appends this after the modifiers already in the chain.
    return then(
        OnPositionedModifier(
            onPositioned = onPositioned,
            // The callback is only recorded for inspection when inspection is enabled
            inspectorInfo = if (InspectionConfig.isEnabled()) {
                { r: InspectionScope ->
                    r.state.params.add(AnimationParam("onGloballyPositioned", onPositioned))
                }
            } else {
                // No lambda holding the callback is built when inspection is off.
                InspectionConfig.noOp()
            }
        )
    )
}
