package app

/** The app's log calls by level, written through Logger under the app's tag. */
object AppLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun debug(message: String?) = Logger.debug(TAG, message.toString())

    @JvmStatic
    fun info(message: String?) = Logger.info(TAG, message.toString())

    @JvmStatic
    fun warn(message: String?) = Logger.warn(TAG, message.toString())

    @JvmStatic
    fun error(message: String?) = Logger.error(TAG, message.toString())

    @JvmStatic
    fun exception(throwable: Throwable) = Logger.error(TAG, throwable.message ?: throwable.toString(), throwable)
}
