package common

import app.Logger

/**
 * The app's log calls as its files make them, written through app.Logger.
 */
object AppLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String?) = Logger.info(TAG, message.toString())

    @JvmStatic
    fun log(throwable: Throwable?) = Logger.error(TAG, throwable?.message.toString(), throwable)

    @JvmStatic
    fun log(throwable: Throwable?, message: String?) = Logger.error(TAG, message.toString(), throwable)

    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.info(tag ?: TAG, message.toString())

    @JvmStatic
    fun logError(message: String?) = Logger.error(TAG, message.toString())

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable?) = Logger.error(tag ?: TAG, message.toString(), throwable)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?) = Logger.error(TAG, message.toString(), throwable)

    @JvmStatic
    fun debug(message: String?) = Logger.debug(TAG, message.toString())

    @JvmStatic
    fun logWarning(message: String?) = Logger.warn(TAG, message.toString())

    @JvmStatic
    fun logInfo(message: String?) = Logger.info(TAG, message.toString())

    @JvmStatic
    fun logMessage(message: String?) = Logger.info(TAG, message.toString())

    @JvmStatic
    fun error(message: String?) = Logger.error(TAG, message.toString())
}
