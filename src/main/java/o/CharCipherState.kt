package o

/**
 * The cursor of a char cipher pass (callers: HomeFeedComposeFragment's hidden strings). It decodes
 * nothing: [decrypt] only lays the key's four header chars before the encoded chars, which the
 * caller then hands char by char to the app's hidden decoder.
 */
class CharCipherState {
    @JvmField var position: Int = 0
    @JvmField var offset: Int = 0

    companion object {
        @JvmStatic
        fun decrypt(key: Long, encoded: CharArray, length: Int): CharArray {
            val chars = CharArray(4 + minOf(length, encoded.size))
            for (i in 0 until 4) chars[i] = (key shr (16 * i)).toInt().toChar()
            System.arraycopy(encoded, 0, chars, 4, chars.size - 4)
            return chars
        }
    }
}
