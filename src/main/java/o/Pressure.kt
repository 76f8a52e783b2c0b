package o

import kotlin.jvm.JvmStatic

class Pressure private constructor(
    /** The pressure measured as millimeters of mercury unit. */
    private val mmHg: Double
) : Comparable<Pressure> {

    /**
     * Ordering, equality and hashing all use the raw mmHg double, with no rounding or tolerance.
     */
    override fun compareTo(other: Pressure): Int = mmHg.compareTo(other.mmHg)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pressure) return false
        return mmHg == other.mmHg
    }

    override fun hashCode(): Int = (if (mmHg == 0.0) 0.0 else mmHg).hashCode()

    override fun toString(): String = "$mmHg mmHg"

    companion object {
        private val ZERO = Pressure(0.0)

        /**
         * Constructs a [Pressure] from a Double value [mmHg].
         *
         * @param[mmHg] a Double value for the newly created [Pressure].
         * @return a [Pressure] constructed from a Double value [mmHg].
         */
        @JvmStatic
        fun of(mmHg: Double): Pressure {
            // Any Double is accepted, including negative values; no range check is made.
            return Pressure(mmHg)
        }
    }
}
