/*
 * Maps keys to values by object identity, in parallel key and value arrays sorted by identity hash
 * code so lookups can binary-search. put asks findIndex for a slot. On a hit it overwrites the
 * value; otherwise it shifts the tail right and inserts, moving to arrays twice the size when
 * full. findIndex hands off to searchNearby when distinct keys share a hash.
 */
package o

// Keys are kept sorted by identity hash code and compared by identity.
class IdentityKeyMap<Key : Any, Value>(capacity: Int = 16) {
    var size = 0

    var keys = arrayOfNulls<Any>(capacity)
    var values = arrayOfNulls<Any>(capacity)

    fun put(key: Key, value: Value) {
        val index = findIndex(key)

        if (index >= 0) {
            values[index] = value
        } else {
            // Decodes findIndex's negative result, so -3 means insert at index 2.
            val insertIndex: Int = -(index + 1)
            val oldSize = size
            val needsGrow = oldSize == keys.size
            val newKeys = if (needsGrow) arrayOfNulls<Any>(oldSize shl 1) else keys
            // Shifts entries from insertIndex onward right by one, into the new array when
            // growing, in place otherwise.
            keys.copyInto(
                newKeys,
                destinationOffset = insertIndex + 1,
                startIndex = insertIndex,
                endIndex = oldSize
            )
            // Only a new array needs the leading entries copied; in place they already sit there.
            if (needsGrow) keys.copyInto(
                newKeys,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = insertIndex
            )
            newKeys[insertIndex] = key
            keys = newKeys

            val newValues = if (needsGrow) arrayOfNulls<Any>(oldSize shl 1) else values
            values.copyInto(
                newValues,
                destinationOffset = insertIndex + 1,
                startIndex = insertIndex,
                endIndex = oldSize
            )
            if (needsGrow) values.copyInto(
                newValues,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = insertIndex
            )
            newValues[insertIndex] = value
            values = newValues
            size++
        }
    }

    // Returns the key's index, or -(insertion point + 1) when it is absent.
    fun findIndex(key: Any?): Int {
        val identity = System.identityHashCode(key)

        var low = 0
        var high = size - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
            val mid = (low + high) ushr 1
            val probe = keys[mid]
            val probeIdentity = System.identityHashCode(probe)
            if (probeIdentity < identity) {
                low = mid + 1
            } else if (probeIdentity > identity) {
                high = mid - 1
            } else {
                if (key === probe) {
                    return mid
                } else {
                    // Same identity hash but a different object, so neighbours with that hash are
                    // checked.
                    return searchNearby(mid, key, identity)
                }
            }
        }
        // With hashes [5, 9] and a key hashing to 7, low ends at 1, giving -2.
        return -(low + 1)
    }

    // Scans neighbours sharing the same identity hash code in both directions.
    private fun searchNearby(index: Int, key: Any?, identity: Int): Int {
        for (i in index - 1 downTo 0) {
            val probe = keys[i]
            if (probe === key) return i
            if (System.identityHashCode(probe) != identity) break
        }
        for (i in index + 1 until this.size) {
            val probe = keys[i]
            if (probe === key) return i
            // The equal-hash run ended without a match, so inserting here keeps the order.
            if (System.identityHashCode(probe) != identity) return -(i + 1)
        }
        return -(this.size + 1)
    }
}
