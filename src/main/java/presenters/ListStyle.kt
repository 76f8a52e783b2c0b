package presenters

/** Layout style of a list screen's rows. */
enum class ListStyle {
    DEFAULT
}
