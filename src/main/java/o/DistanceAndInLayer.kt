package o

import kotlin.math.sign

@JvmInline
internal value class DistanceAndInLayer(val packedValue: Long) {
    companion object {
        /**
         * Compares two [DistanceAndInLayer] values: first by whether the lower 32 bits are
         * nonzero (nonzero sorts first), then by the float stored in the upper 32 bits.
         *
         * @param l a packed Long value
         * @param r another packed Long value
         */
        fun compare(l: DistanceAndInLayer, r: DistanceAndInLayer): Int {
            val lv = l.packedValue
            val rv = r.packedValue
            // Order by the lower 32 bits being zero or not before comparing the floats
            val lSign = lv.toInt() != 0
            val rSign = rv.toInt() != 0
            if (lSign != rSign) {
                return if (lSign) -1 else 1
            }
            // sign() collapses the float difference to -1, 0 or 1; a NaN difference gives NaN,
            // whose toInt() is 0, so it compares equal.
            return sign(
                Float.fromBits((lv shr 32).toInt()) -
                    Float.fromBits((rv shr 32).toInt())
            ).toInt()
        }
    }
}
