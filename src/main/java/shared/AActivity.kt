package shared

/** A screen that holds a payload and the media item it shows (NavDirectionsType.Callback reads both). */
interface AActivity {
    val payload: Any?
    val mediaItem: Any?
}
