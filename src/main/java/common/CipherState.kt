package common

/**
 * The running state of the app's encoded-string readers: where the reader stands and what it
 * read last. The readers keep their tables to themselves; this holds nothing else.
 */
class CipherState {
    @JvmField var key: Int = 0
    @JvmField var index: Int = 0
    @JvmField var length: Int = 0
    @JvmField var position: Int = 0
    @JvmField var offset: Int = 0
    @JvmField var nextChar: Char = '\u0000'
    @JvmField var left: Int = 0
    @JvmField var right: Int = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var shift: Int = 0
    // A pair reader's pair and the rows and columns of its two characters.
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstRow: Int = 0
    @JvmField var firstColumn: Int = 0
    @JvmField var secondRow: Int = 0
    @JvmField var secondColumn: Int = 0

    companion object {
        /** The characters a reader starts from; encoded text stays encoded here. */
        @JvmStatic
        fun prepareChars(key: Long, chars: CharArray, mode: Int): CharArray = chars.copyOf()

        @JvmStatic
        fun prepare(key: Long, chars: CharArray, mode: Int): CharArray = prepareChars(key, chars, mode)

        /** The block readers' key schedule and round; they keep no keys here and decode nothing. */
        @JvmStatic
        fun loadKeys(keys: IntArray) {
        }

        @JvmStatic
        fun mixKeys(keys: IntArray) = loadKeys(keys)

        @JvmStatic
        fun roundFunction(value: Int): Int = value
    }
}
