package core

/**
 * The running state of the app's encoded-string readers (position, count and the characters read).
 */
class DecodeState {
    @JvmField var index: Int = 0
    @JvmField var counter: Int = 0
    @JvmField var current: Char = '\u0000'
    @JvmField var previous: Char = '\u0000'
}
