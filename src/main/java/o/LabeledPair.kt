/*
 * Holds two packed values and a label; toString prints all three under other field names.
 */
package o

data class LabeledPair(
    internal val first: PackedValue,
    internal val second: PackedValue,
    val label: String,
) {
    override fun toString(): String =
        "getInjectableValues(BuiltInFictitiousFunctionClassFactory=$first, ProtoBufTypeBuilder=$second, effectTypeIsVoIP=$label)"
}
