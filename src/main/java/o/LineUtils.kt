package o

/**
 * Finds the start index of the line that contains [index].
 */
internal fun CharSequence.findLineStart(index: Int): Int {
    // Checks the character before i, so the result is the position just after a newline. For
    // "ab\ncd", index 4 gives 3. Index 0 or 1 gives 0.
    for (i in index - 1 downTo 1) {
        if (this[i - 1] == '\n') {
            return i
        }
    }
    return 0
}


/**
 * Finds the end index of the line.
 * @param index the position from which the line goes.
 */
internal fun CharSequence.findLineEnd(index: Int): Int {
    // The search starts at index + 1, so a newline at index itself is skipped. For "ab\ncd", index
    // 0 gives 2.
    for (i in index + 1..<this.length) {
        if (this[i] == '\n') {
            return i
        }
    }
    return this.length
}


/**
 * Finds the start and end of the line around [index], packed into a Long.
 */
internal fun CharSequence.lineRange(index: Int): Long {
    val start = this.findLineStart(index)
    val end = this.findLineEnd(index)
    return RangeValue.of(RangePacking.pack(start, end))
}
