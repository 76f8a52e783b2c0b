/*
 * Value holder that pairs a text Handle with a Position, with equality and hashing based on both
 * fields.
 */
package o

import androidx.compose.foundation.text.Handle

class ChangedDocument(val handle: Handle, val position: Position) {
    override fun toString(): String = "getChangedDocument(ProtoBufTypeBuilder=${handle}, native_onBookmarkMouseUpEvent=${position})"
    override fun hashCode(): Int {
        // Combines the two field hashes with the multiplier 31, so two instances that are equal by
        // equals also have equal hashes.
        var result = handle.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangedDocument) return false
        if (handle != other.handle) return false
        if (position != other.position) return false
        return true
    }
}
