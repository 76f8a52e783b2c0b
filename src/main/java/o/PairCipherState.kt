package o

/**
 * The cursor of a pair cipher pass (caller: the bottom bar's hidden strings): the pair it reads and
 * the rows and columns of its two characters. It holds nothing else and decodes nothing.
 */
class PairCipherState {
    @JvmField var position: Int = 0
    @JvmField var first: Char = '\u0000'
    @JvmField var second: Char = '\u0000'
    @JvmField var firstRow: Int = 0
    @JvmField var firstColumn: Int = 0
    @JvmField var secondRow: Int = 0
    @JvmField var secondColumn: Int = 0
}
