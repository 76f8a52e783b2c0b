package o

/** A subtitle (text) track the player offers: its index, label, language and whether it is on. */
data class SubtitleTrack(
    val index: Int,
    val label: String?,
    val language: String?,
    val selected: Boolean
)
