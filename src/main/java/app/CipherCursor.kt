package app

/** The running index of the string cipher's loops. */
class CipherCursor {
    @JvmField
    var position: Int = 0
}
