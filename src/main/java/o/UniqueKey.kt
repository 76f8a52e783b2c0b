package o

import java.util.UUID

/**
 * A key made of a [name] and an [id]; the id defaults to random bits, so keys with the same
 * name stay distinct.
 */
class UniqueKey(
    val name: String,
    val id: Long = UUID.randomUUID().mostSignificantBits
) {
    override fun toString() = "getParameterLowerBound(ProtoBufTypeBuilder=$name, native_onBookmarkMouseUpEvent=$id)"
    /**
     * Hashes exactly the two fields equals compares, so equal keys always share a hash code.
     */
    override fun hashCode() = 31 * name.hashCode() + id.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueKey) return false
        if (name != other.name) return false
        return id == other.id
    }
}
