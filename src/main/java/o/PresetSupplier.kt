/*
 * Supplier that returns NoOpPlaceholder as the FieldCodec on every call.
 */
package o

internal object PresetSupplier : Function0<FieldCodec> {
    override fun invoke(): FieldCodec {
        val FieldCodecBuilder: FieldCodec = NoOpPlaceholder
        return FieldCodecBuilder
    }
}
