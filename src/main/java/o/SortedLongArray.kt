/*
 * Holds long keys in ascending order with matching values, as an immutable table. withEntry builds
 * a new table with one entry inserted at its sorted place and leaves out entries whose value is
 * null. binarySearch finds a key or its insertion point, relying on that sorted order.
 */
package o

// Immutable key/value table whose entries are kept sorted by their long keys
class SortedLongArray(private val size: Int, 
                      private val keys:   LongArray, 
                      val values:   Array<Any?>) {

    // Returns a copy holding the new entry; entries with a null value are dropped
    fun withEntry(key: Long, value: Any?): SortedLongArray {
        val originalSize = size

        val nonnullValueCount: Int = values.count { it != null }
        // Room for every non-null value plus the new entry, so null-valued slots shrink the table.
        val newSize: Int = nonnullValueCount + 1

        val newKeys = LongArray   (newSize)
        val newVals = arrayOfNulls<Any?>(newSize)

        // No non-null entries exist, so the result is just the new entry.
        if (newSize <= 1) {
            newKeys[0] = key
            newVals[0] = value
            return SortedLongArray(newSize, newKeys, newVals)
        }
        var index = 0
        var modIndex = 0
        while (index < newSize && modIndex < originalSize) {
            val origKey = this.keys[modIndex]
            val origVal = this.values[modIndex]
            // Only a strictly larger key stops the copy, so the new entry lands after any existing
            // equal keys.
            if (origKey > key) {
                newKeys[index] = key
                newVals[index] = value
                index += 1
                break
            }
            if (origVal != null) {
                newKeys[index] = origKey
                newVals[index] = origVal
                index += 1
            }
            modIndex += 1
        }
        // Every original entry was passed without meeting a larger key, so the new entry goes
        // last. Example: keys [1, 5] with insert 3 stops at 5 and writes 3 at index 1, then the
        // else branch copies 5, giving [1, 3, 5].
        if (modIndex == originalSize) {
            newKeys[nonnullValueCount] = key
            newVals[nonnullValueCount] = value
        } else {
            while (index < newSize) {
                val origKey = this.keys[modIndex]
                val origVal = this.values[modIndex]
                if (origVal != null) {
                    newKeys[index] = origKey
                    newVals[index] = origVal
                    index += 1
                }
                modIndex += 1
            }
        }
        return SortedLongArray(newSize, newKeys, newVals)
    }

    // Index of the key, or a negative value when the key is absent
    fun binarySearch(key: Long): Int {
        // Misses return the bitwise complement of the insertion point: an empty table gives -1
        // (insert at 0), and one entry gives -1 or -2 (insert at 0 or 1).
        if (this.size - 1 == -1) { return this.size.inv() }
        if (this.size - 1 == 0 ){
            if (keys[0] == key) { return 0 }
            if (keys[0] > key)  { return -1 }
            return -2
        }

        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // ushr binds looser than +, so this is (lo + hi) shifted right unsigned.
            val mid  = lo + hi ushr 1
            val mkey = keys[mid]
            val midVal = mkey - key
            when {
                midVal < 0 -> lo = mid + 1
                midVal > 0 -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }
}
