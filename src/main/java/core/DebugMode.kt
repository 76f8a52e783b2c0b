package core

/**
 * Whether the app runs in debug mode (set from the diagnostics screen); off unless switched on.
 */
object DebugMode {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
