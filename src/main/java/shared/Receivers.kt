package shared

/** Receivers of a payload and its media item (NavDirectionsType.Callback hands them on). */
class Receivers {
    fun interface Receiver {
        fun receive(payload: Any?, mediaItem: Any?)
    }
}
