package shared

/** Actions run on a receiver (NavDirectionsType.Callback is one). */
class Actions {
    fun interface Action<R> {
        fun perform(receiver: R)
    }
}
