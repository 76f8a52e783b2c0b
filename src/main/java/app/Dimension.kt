/*
 * Models a size as either a positive pixel count or an undefined value, where pixel sizes compare
 * and hash by their count.
 */
package app

sealed class Dimension {

    /** Represents a dimension measured in pixels. */
    class Px(val px: Int) : Dimension() {
        init {
            require(this.px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // A null or non-Px other gives null here, so the comparison is false.
            return px == (other as? Px)?.px
        }

        override fun hashCode(): Int = px

        override fun toString(): String = "$px"
    }

    /** Represents an undefined dimension. */
    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }
}
