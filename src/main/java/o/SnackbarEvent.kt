/*
 * Represents a snackbar event identified by a key, so two events with the same key compare equal.
 */
package o

class SnackbarEvent(val key: String) : BaseEvent() {

    override fun toString() = "SnackbarEvent(key=$key)"

    override fun hashCode() = key.hashCode()

    /**
     * Only the key is compared, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SnackbarEvent -> false
        key != other.key -> false
        else -> true
    }
}
