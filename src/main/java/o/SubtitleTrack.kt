package o

/**
 * One text track of the playing media: its place among the player's text tracks, its label and
 * language (the label, under both names), and whether it is the one shown.
 */
data class SubtitleTrack(
    val index: Int,
    val displayName: String?,
    val language: String?,
    val selected: Boolean
) {
    val isActive: Boolean get() = selected
    val label: String? get() = displayName
}
