/*
 * Wraps a Double as a percentage that compares, orders and prints by its value.
 */
package o

class Percentage(value: Double) : Comparable<Percentage> {

    // Holds the constructor argument.
    private val value: Double = value

    override operator fun compareTo(other: Percentage): Int = value compareTo other.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Percentage) return false
        return value == other.value
    }

    /**
     * Since -0.0 == 0.0, both are hashed as 0.0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = (if (value == 0.0) 0.0 else value).hashCode()

    override fun toString(): String = "$value%"
}
