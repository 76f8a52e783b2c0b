package o

val lazyHolder: Lazy2<HighlightColors> =
    LazyValue(EmptyCompositionScope as ValuePolicy) {
        holder
    }

val holder: HighlightColors = run {
    // ARGB 0xFF4286F4 packed into the upper 32 bits
    val color = ColorValue.fromBits((4282550004L.toULong() and 0xffffffffUL) shl 32)
    // The second color is the first at 40% alpha.
    HighlightColors(color, ColorValue.withAlpha(color, 0.4f))
}
