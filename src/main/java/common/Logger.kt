/*
 * Wraps android.util.Log in many overloads that differ only in name and level: debug, info, warn
 * and error map to Log.d, Log.i, Log.w and Log.e. Wherever a tag or message may be null, it is
 * replaced before Log gets it.
 */
package common

import android.util.Log

/**
 * The app's log. Messages go to the platform log under one tag; the forms with a tag take the
 * caller's tag. Callers also name it AppLogger and LogHelper.
 */
object Logger {
    /**
     * Used by every form without a tag parameter, and by the tag forms when their tag is null.
     */
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun log(error: Throwable?) = Log.e(TAG, error?.message ?: "", error)

    /**
     * The caller's message comes first, then the error's own message, then an empty string. So
     * log(null, null) writes an empty error line.
     */
    @JvmStatic
    fun log(error: Throwable?, message: String?) = Log.e(TAG, message ?: error?.message ?: "", error)

    @JvmStatic
    fun log(tag: String?, message: String?) = Log.d(tag ?: TAG, message ?: "")

    @JvmStatic
    fun logError(message: String?) = Log.e(TAG, message ?: "")

    @JvmStatic
    fun logException(error: Throwable?) = Log.e(TAG, error?.message ?: "", error)

    @JvmStatic
    fun logError(tag: String?, message: String?, error: Throwable?) = Log.e(tag ?: TAG, message ?: "", error)

    @JvmStatic
    fun logMessage(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun logDebug(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun logInfo(message: String) = Log.i(TAG, message)

    @JvmStatic
    fun logWarning(message: String) = Log.w(TAG, message)

    /** A request under way, by what it does. */
    @JvmStatic
    fun showProgress(message: String) = Log.d(TAG, message)

    /**
     * From Java, JvmOverloads also creates logError(error), which logs the error's own message.
     */
    @JvmStatic
    @JvmOverloads
    fun logError(error: Throwable?, message: String? = null) = Log.e(TAG, message ?: error?.message ?: "", error)

    @JvmStatic
    fun debug(message: String) = Log.d(TAG, message)

    /**
     * Joins the args with single spaces, and a null element prints as "null". So ["id", 3, null]
     * logs "id 3 null".
     */
    @JvmStatic
    fun debug(tag: String, args: Array<Any?>) = Log.d(tag, args.joinToString(" "))

    @JvmStatic
    fun info(message: String) = Log.i(TAG, message)

    @JvmStatic
    fun debug(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun exception(tag: String, message: String, error: Throwable?) = Log.e(tag, message, error)

    @JvmStatic
    fun warn(error: Throwable?, message: String) = Log.w(TAG, message, error)

    @JvmStatic
    fun warn(message: String) = Log.w(TAG, message)

    /**
     * With a null error this logs an empty warning line.
     */
    @JvmStatic
    fun warn(error: Throwable?) = Log.w(TAG, error?.message ?: "", error)

    @JvmStatic
    fun error(message: String) = Log.e(TAG, message)

    @JvmStatic
    fun error(error: Throwable, message: String) = Log.e(TAG, message, error)

    @JvmStatic
    fun error(error: Throwable) = Log.e(TAG, error.message ?: "", error)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, error: Throwable? = null) = Log.e(tag, message, error)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, error: Throwable? = null) = Log.w(tag, message, error)

    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)
}
