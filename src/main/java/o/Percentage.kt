package o

class Percentage(value: Double) : Comparable<Percentage> {

    // Always 100; the constructor argument is not used.
    private val value: Double = 100.0

    override operator fun compareTo(other: Percentage): Int = value compareTo other.value

    /**
     * Equality, ordering and hashing all use only value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Percentage) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "$value%"
}
