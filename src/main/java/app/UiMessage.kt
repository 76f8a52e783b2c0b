package app

/** A short message the live stream screen shows to the user. */
data class UiMessage(val text: String)
