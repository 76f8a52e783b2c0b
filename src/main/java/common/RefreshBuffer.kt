package common

/**
 * Keeps the latest value handed in until it is taken.
 */
class RefreshBuffer private constructor() {
    private var value: Any? = null

    fun put(item: Any?) {
        value = item
    }

    fun take(): Any? = value.also { value = null }

    companion object {
        @JvmStatic
        fun create(): RefreshBuffer = RefreshBuffer()
    }
}
