package common

/** The initials of a name, at most two, shown where a picture or video is missing: "Spring Summit" gives "SS". */
fun String.toPlaceholderText(): String =
    split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
