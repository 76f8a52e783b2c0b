package o

/**
 * Stores the x and y radius of a corner in a 64 bit integer.
 *
 * The most significant 32 bits represent the x-radius.
 * The least significant 32 bits represent the y-radius.
 *
 * The layout of CornerRadius is as follows:
 * ```
 * MSB                                       LSB
 * +-------------------+ +-------------------+
 * |      32 Bits      | |      32 Bits      |
 * | X 32 Bit Float    | | Y 32 Bit Float    |
 * +-------------------+ +-------------------+
 * ```
 */
@JvmInline
value class CornerRadius(val packedValue: Long) {
    /**
     * Unpack the x radius from the [packedValue].
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Unpack the y radius from the [packedValue].
     */
    val y: Float
        get() = Float.fromBits(packedValue.toInt())

    /**
     * With 1f for x, its bits 0x3F800000 fill the high half, giving 0x3F80000000000000 before y is
     * added.
     */
    companion object {
        /**
         * A radius of zero in both directions, for a right-angle corner.
         */
        val Zero = (0f.toBits().toLong() shl 32) or (0f.toBits().toLong() and 0xFFFFFFFFL)
    }

    override fun toString(): String {
        // The shift brings x's bits down, and toInt then keeps only those low 32 bits.
        val x = Float.fromBits((packedValue shr 32).toInt())
        val y = Float.fromBits(packedValue.toInt())
        // Float equality treats -0f and 0f as equal and NaN as unequal, so a NaN radius takes the
        // elliptical branch.
        return if (x == y) {
            "CornerRadius.circular(${x.toStringAsFixed()})"
        } else {
            "CornerRadius.elliptical(" + "${x.toStringAsFixed()}, " +
                "${y.toStringAsFixed()})"
        }
    }
}
