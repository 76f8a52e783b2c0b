/*
 * Byte-level helpers cover range checks, comparing byte ranges, hex formatting, reversing byte
 * order for Short, Int and Long, and a marker int that resolveSize swaps for a real size. One
 * shared sentinel Segment comes from emptySegment, and sharedOrNew replaces it with a fresh
 * Segment.
 */
package o

import o.DataBuffer.Segment
import okio.ByteString

private val UNSET_INT = -1234567890

private val sentinelSegment = Segment()

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount is negative if either one is, since the sign bit survives. For
    // example, size=10, offset=4, byteCount=7 throws, because only 6 bytes remain after the
    // offset.
    if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Both ranges must fit their arrays, or the indexing throws; a byteCount of zero returns true.
 */
fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

fun Byte.toHexString(): String = charArrayOf(HEX_DIGITS[toInt() shr 4 and 0xf], HEX_DIGITS[toInt() and 0xf]).concatToString()

fun Int.toHexString(): String {
    // Zero returns at once, because stripping leading zeros below would leave an empty string.
    return if (this == 0) return "0"
    else {

        val c1 = HEX_DIGITS[shr(28) and 0xF]
        val c2 = HEX_DIGITS[shr(24) and 0xF]
        val c3 = HEX_DIGITS[shr(20) and 0xF]
        val c4 = HEX_DIGITS[shr(16) and 0xF]
        val c5 = HEX_DIGITS[shr(12) and 0xF]
        val c6 = HEX_DIGITS[shr(8) and 0xF]
        val c7 = HEX_DIGITS[shr(4) and 0xF]
        val c8 = HEX_DIGITS[and(0xF)]

        val chars = charArrayOf(c1, c2, c3, c4, c5, c6, c7, c8)
        // Find first non-zero
        var firstIndex = 0
        // Leading zero digits are dropped, so 255 becomes 000000ff and then ff.
        while (firstIndex < 8 && chars[firstIndex] == '0')
            firstIndex++
        chars.concatToString(firstIndex, 8)
    }
}

internal fun emptySegment(): Segment = sentinelSegment

/**
 * A caller that passes the sentinel gets a new Segment, so the shared sentinel is never returned
 * from here.
 */
internal fun sharedOrNew(factory: Segment): Segment =
        if (factory === sentinelSegment) Segment() else factory

fun unsetInt(): Int {
    return UNSET_INT
}

/**
 * A value equal to the marker falls back to the receiver's size, so resolveSize(unsetInt()) on a
 * 16-byte string gives 16.
 */
fun ByteString.resolveSize(value: Int): Int {
    return if (value == UNSET_INT) size else value
}

fun ByteArray.resolveSize(value: Int): Int {
    return if (value == UNSET_INT) size else value
}


/**
 * Each byte moves to its mirrored position, so 0x11223344 becomes 0x44332211.
 */
internal fun Int.reverseBytes(): Int {
    return ((this and 0xff shl 24
            or (and(0xff00) shl 8)
            or (and(0xff0000) ushr 8)
            or (and(0xff000000.toInt()) ushr 24)))
}

internal fun Long.reverseBytes(): Long {
    return ((this and 0xffL shl 56)
            or (and(0xff00L) shl 40) or (and(0xff0000L) shl 24)
            or (and(0xff000000L) shl 8) or (and(0xff00000000L) ushr 8)
            or (and(0xff0000000000L) ushr 24) or (and(0xff000000000000L) ushr 40)
            or (and(-0x100000000000000) ushr 56))
}

internal fun Short.reverseBytes(): Short {
    val i = toInt() and 0xffff
    return (i and 0xff shl 8 or (i ushr 8)).toShort()
}
