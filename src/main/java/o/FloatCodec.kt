/*
 * Declares a float codec: encodeDecode quantizes a value within fMin..fMax with toBits and
 * rebuilds it with decodeFloat, and decode wraps the codec in a FloatSerializer.
 */
package o

interface FloatCodec : PrimitiveDescriptor<Float> {

    fun encodeDecode(v: Float, fMin: Float, fMax: Float): Float {
        val small = toBits(v, fMin, fMax)
        // The original v is passed with its bits, so implementations of decodeFloat may use it
        // when rebuilding.
        return decodeFloat(small, v, fMin, fMax)
    }

    override fun <V : Node> decode(external: Spec<Float, V>): FloatSerializer<V> =
        FloatSerializer(
            this,
        )

    fun toBits(
        v: Float,
        fMin: Float,
        fMax: Float,
    ): Long

    fun decodeAt(
        bits: Long,
        v: Float,
        fMin: Float,
        fMax: Float,
    ): Float

    fun decodeFloat(
        bits: Long,
        v: Float,
        fMin: Float,
        fMax: Float,
    ): Float
}
