package o

public fun withProgress(
    modifier: ComposeModifier,
    progress: Float
) = modifier.semantics(true) {
    // Clamps progress into 0..1, so 1.4f is reported as 1f and -0.2f as 0f.
    RangeInfoProperty.set(
        this, SemanticsRangeValue(
        value = progress.coerceIn(0f..1f),
        range = 0f..1f,
        steps = 0
    )
    )
}
