package common

import android.util.Log

/**
 * The app's log. Messages go to the platform log under one tag; the two-argument forms take the
 * caller's tag.
 */
object Logger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun logMessage(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun logInfo(message: String) = Log.i(TAG, message)

    @JvmStatic
    fun logWarning(message: String) = Log.w(TAG, message)

    @JvmStatic
    @JvmOverloads
    fun logError(error: Throwable?, message: String? = null) = Log.e(TAG, message ?: error?.message ?: "", error)

    @JvmStatic
    fun debug(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun warn(message: String) = Log.w(TAG, message)

    @JvmStatic
    fun error(message: String) = Log.e(TAG, message)

    @JvmStatic
    fun error(error: Throwable, message: String) = Log.e(TAG, message, error)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, error: Throwable? = null) = Log.e(tag, message, error)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, error: Throwable? = null) = Log.w(tag, message, error)

    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)
}
