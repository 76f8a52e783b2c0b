package o

class CallbackSubscriber<T>(
    /** Callback to invoke when values come in */
    private val callback: (T) -> Unit
) : ValueListener<T> {
    /**
     * Passes each value through unchanged. Any exception thrown by the callback reaches the
     * caller.
     */
    override fun onValue(value: T) {
        callback.invoke(value)
    }
}
