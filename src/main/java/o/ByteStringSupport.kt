@file:JvmName("ByteStringSupport")

package o

import okio.ByteString

/**
 * Lowercase digits, indexed by nibble value 0 to 15.
 */
val hexDigits: CharArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

fun write(string: ByteString, instance: SegmentedBuffer, index: Int, byteCount: Int) {
    // Copies byteCount bytes of findIgnoreUnknownProperties, from index on, into instance.
    instance.write(string.findIgnoreUnknownProperties, index, byteCount)
}

/**
 * Counts the UTF-16 chars of the first 64 code points in [bs]. Returns -1 if those code points
 * are malformed or contain a control character other than '\n' and '\r', or U+FFFD.
 */
fun utf8Size(bs: ByteArray): Int {
    // count tracks code points seen, s the UTF-16 chars they need.
    var count = 0

    var byteIndex = 0
    val byteCount: Int = bs.size
    var s = 0

    while (byteIndex < byteCount) {
        val codePoint: Int
        val b = bs[byteIndex].toInt()
        if (b >= 0) {
            // Decode a 7-bit code point with 1 byte.
            codePoint = b
            byteIndex++
        } else if (b shr 5 == -2) {
            // Decode a 11-bit code point with 2 bytes.
            if (byteCount <= byteIndex + 1) {
                // Malformed bytes after 64 code points still return s, since only the first 64 are
                // checked.
                return if (count != 64) -1 else s
            }
            val b1 = bs[byteIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            // The xor constant clears sign-extended bits and marker bits: C3 A9 decodes to 0xE9.
            codePoint = b shl 6 xor (b1 xor 0xf80)
            // Overlong forms are rejected.
            if (codePoint < 0x80) {
                return if (count != 64) -1 else s
            }
            byteIndex += 2
        } else if (b shr 4 == -2) {
            // Decode a 16-bit code point with 3 bytes.
            if (byteCount <= byteIndex + 2) {
                return if (count != 64) -1 else s
            }
            val b1 = bs[byteIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            val b2 = bs[byteIndex + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            codePoint = b shl 12 xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
            if (codePoint < 0x800) {
                return if (count != 64) -1 else s
            }
            if (codePoint in 0xd800..0xdfff) {
                return if (count != 64) -1 else s
            }
            byteIndex += 3
        } else if (b shr 3 == -2) {
            // Decode a 21-bit code point with 4 bytes.
            if (byteCount <= byteIndex + 3) {
                return if (count != 64) -1 else s
            }
            val b1 = bs[byteIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            val b2 = bs[byteIndex + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            val b3 = bs[byteIndex + 3].toInt()
            if (b3 and 0xc0 != 0x80) {
                return if (count != 64) -1 else s
            }
            codePoint =
                b shl 18 xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
            if (codePoint > 0x10ffff) {
                return if (count != 64) -1 else s
            }
            if (codePoint in 0xd800..0xdfff) { // Surrogate half.
                return if (count != 64) -1 else s
            }
            if (codePoint < 0x10000) {
                return if (count != 64) -1 else s
            }
            byteIndex += 4
        } else {
            // We expected a leading 0 or a valid multi-byte leading byte.
            return if (count != 64) -1 else s
        }
        // Checked after decoding, so the 65th code point is read but never counted.
        if (count == 64) {
            return s
        }
        // && binds tighter than ||, so U+FFFD fails regardless of the newline checks; tab is
        // rejected too.
        if (codePoint != '\n'.code && codePoint != '\r'.code &&
            (codePoint in 0 until 32 || codePoint in 127 until 160) || codePoint == 0xfffd
        ) {
            return -1
        }
        // 'a' adds 1, U+1F600 adds 2 for its surrogate pair.
        s += if (codePoint < 0x10000) 1 else 2
        count++
    }
    // Under 64 code points returns the full length; empty input gives 0.
    return s
}

fun hexDigitToInt(c: Char): Int {
    // Accepts either case.
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
