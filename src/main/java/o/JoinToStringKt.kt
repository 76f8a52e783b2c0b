package o

/**
 * Appends the string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * If the collection could be huge, you can specify a non-negative value of [limit], in which case only the first [limit]
 * elements will be appended, followed by the [truncated] string (which defaults to "...").
 */
fun List<*>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "",
        limit: Int = -1, truncated: CharSequence = "...", transform: ((Any?) -> CharSequence)? = null): String {
    val buffer = StringBuilder()
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = this[index]
        // The separator is added before the limit check, so a cut-off list ends with separator
        // then truncated: [a, b, c] with limit 2 gives "a, b, ...".
        if (++count > 1) buffer.append(separator)
        if (limit >= 0 && count > limit) break
        when {
            transform != null -> buffer.append(transform(element))
            // A null element matches here and is appended as "null".
            element is CharSequence? -> buffer.append(element)
            element is Char -> buffer.append(element)
            else -> buffer.append(element.toString())
        }
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer.toString()
}
