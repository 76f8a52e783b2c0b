/*
 * Wraps a plain Int code. Because the constructor is internal, the companion factories are the
 * public way to create values, and toString names unrecognised codes Unknown.
 */
package app

/** Determines the characteristic used to render the joins of strokes. */
@JvmInline
value class JoinType internal constructor(val value: Int) {
    override fun toString() = when (value) {
        MITER -> "Miter"
        ROUND -> "Round"
        BEVEL -> "Bevel"
        else -> "Unknown"
    }

    companion object {
        private const val MITER = 0
        private const val ROUND = 1
        private const val BEVEL = 2

        fun miter(): JoinType = JoinType(MITER)
        fun round(): JoinType = JoinType(ROUND)
        fun bevel(): JoinType = JoinType(BEVEL)
    }
}
