package o

import androidx.compose.ui.layout.MeasuringIntrinsics

/**
 * A [Modifier2.Element] that measures the [TimestampedSource] it wraps (see [measure]). Its intrinsic
 * measurements default to [MeasuringIntrinsics].
 */
interface Sha256HashGenerator : Modifier2.Element {
    /**
     * Each intrinsic default passes this element and its arguments unchanged to
     * MeasuringIntrinsics. An implementor only has to supply measure unless its intrinsics differ.
     */
    fun minIntrinsicWidth(
        scope: LayoutDirectionProvider,
        measurable: IndexMapper,
        size: Int
    ) = MeasuringIntrinsics.findIgnoreUnknownProperties(this, scope, measurable, size)

    fun maxIntrinsicWidth(scope: LayoutDirectionProvider, measurable: IndexMapper, size: Int) =
        MeasuringIntrinsics.BuiltInFictitiousFunctionClassFactory(this, scope, measurable, size)

    fun minIntrinsicHeight(scope: LayoutDirectionProvider, measurable: IndexMapper, size: Int) =
        MeasuringIntrinsics.ProtoBufTypeBuilder(this, scope, measurable, size)

    fun maxIntrinsicHeight(scope: LayoutDirectionProvider, measurable: IndexMapper, size: Int) =
        MeasuringIntrinsics.native_onBookmarkMouseUpEvent(this, scope, measurable, size)

    /**
     * Measures the wrapped [TimestampedSource] under the given packed [constraints] and returns the
     * result of this layout.
     */
    fun measure(
        scope: MeasureScope,
        measurable: TimestampedSource,
        constraints: Long
    ): MeasureResult
}
