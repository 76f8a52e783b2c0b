/*
 * Models loading status as three sealed variants that share an endOfPaginationReached flag.
 * Loading and Error always pass false, and NotLoading takes the flag as a parameter. Each variant
 * overrides equals, hashCode and toString by hand, so two states are equal when they are the same
 * kind with the same field values, not only when they are the same instance.
 */
package o

/**
 * Represents the current state of loading attempts.
 *
 * @property endOfPaginationReached `true` if no more pages can be loaded.
 */
public sealed class LoadState(@JvmField public val endOfPaginationReached: Boolean) {
    /**
     * Indicates that pages are currently loading.
     */
    public object Loading : LoadState(false) {
        override fun toString(): String {
            return "Loading(" +
                    "endOfPaginationReached=$endOfPaginationReached" +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            // Loading is an object whose flag is always false, so in practice this is a type
            // check.
            return other is Loading &&
                    endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }
    }

    /**
     * Indicates that loading is not in progress and hit an error.
     */
    public class Error(@JvmField public val error: Throwable) : LoadState(false) {
        override fun equals(other: Any?): Boolean {
            return other is Error &&
                    endOfPaginationReached == other.endOfPaginationReached &&
                    error == other.error
        }

        override fun hashCode(): Int {
            // Sums the two hash codes; the flag part is constant because Error always passes
            // false.
            return endOfPaginationReached.hashCode() + error.hashCode()
        }

        override fun toString(): String {
            return "Error(" +
                    "endOfPaginationReached=$endOfPaginationReached, " +
                    "error=$error" +
                    ")"
        }
    }

    /**
     * Indicates that loading is not in progress.
     */
    public class NotLoading(endOfPaginationReached: Boolean) : LoadState(
        endOfPaginationReached
    ) {

        public companion object {
            /**
             * Shared instances for the two flag values; equality compares only the flag, so a
             * fresh NotLoading(true) still equals Complete.
             */
            internal val Complete = NotLoading(true)
            internal val Incomplete = NotLoading(false)
        }

        override fun equals(other: Any?): Boolean {
            return other is NotLoading &&
                    endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "NotLoading(" +
                    "endOfPaginationReached=$endOfPaginationReached" +
                    ")"
        }
    }
}
