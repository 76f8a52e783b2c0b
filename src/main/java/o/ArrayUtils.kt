/*
 * Builds new arrays read as flat key/value runs, where each entry takes two adjacent slots, by
 * copying the receiver around an inserted or removed gap; every function returns a fresh array and
 * leaves the receiver unchanged.
 */
package o

internal fun <K, V> Array<Any?>.insertPair(index: Int, key: K, value: V): Array<Any?> {
    // Example: [a,b,c,d] with index 2 becomes [a,b,key,value,c,d]; index must lie within 0..size.
    val result = arrayOfNulls<Any>(size + 2)
    copyInto(result, 0, 0, index)
    copyInto(result, index + 2, index, size)
    result[index + 0] = key
    result[index + 1] = value
    return result
}

internal fun Array<Any?>.removePair(index: Int): Array<Any?> {
    // index is the key slot, and both it and the value slot after it are dropped.
    val result = arrayOfNulls<Any>(size - 2)
    copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    copyInto(result, destinationOffset = index, startIndex = index + 2, endIndex = size)
    return result
}

internal fun Array<Any?>.removeAt(index: Int): Array<Any?> {
    val result = arrayOfNulls<Any>(size - 1)
    copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = index)
    copyInto(result, destinationOffset = index, startIndex = index + 1, endIndex = size)
    return result
}

internal fun <K, V> Array<Any?>.insertTwoPairs(
    index: Int,
    moveIndex: Int,
    key: K,
    value: V
): Array<Any?> {
    val result = copyOf(size + 1)
    result.copyInto(result, index + 2, index + 1, size)
    result.copyInto(result, moveIndex + 2, moveIndex, index)
    result[moveIndex + 0] = key
    result[moveIndex + 1] = value
    return result
}
