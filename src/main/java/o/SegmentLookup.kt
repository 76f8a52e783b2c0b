/*
 * Finds which segment of a SegmentedByteString holds a byte position by binary searching its
 * directory's cumulative end offsets.
 */
package o

import okio.SegmentedByteString

@Suppress("NOTHING_TO_INLINE")
private inline fun binarySearch(array: IntArray, value: Int, from: Int, to: Int): Int {
    var lo = from
    var hi = to - 1

    while (lo <= hi) {
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]

        if (midVal < value) lo = mid + 1
        else if (midVal > value) hi = mid - 1
        else return mid
    }
    return -(lo + 1)
}

internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
    val result = binarySearch(directory, pos + 1, 0, segments.size)
    // With ends [3, 7], pos 3 searches 4, misses at insertion point 1, and inv() yields segment 1.
    return if (result >= 0) result else result.inv()
}
