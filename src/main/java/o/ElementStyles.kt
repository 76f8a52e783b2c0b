/*
 * Defines three four-value fraction presets and a codec provider built from PresetSupplier.
 */
package o

val small = FractionSet(
    0.08f,
    0.12f,
    0.04f,
    0.1f
)
val medium = FractionSet(
    0.08f,
    0.12f,
    0.04f,
    0.12f
)
val large = FractionSet(
    0.16f,
    0.24f,
    0.08f,
    0.24f
)

val codec: ValueProvider<FieldCodec> = NonStub(PresetSupplier)
