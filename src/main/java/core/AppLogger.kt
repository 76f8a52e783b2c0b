package core

import app.Logger

/** Logs the legal documents code's outcomes and failures through the app's Logger. */
object AppLogger {
    private const val TAG = "Legal"

    @JvmStatic
    fun log(message: String) = Logger.info(TAG, message)

    @JvmStatic
    fun log(throwable: Throwable) = Logger.warn(TAG, throwable.message ?: throwable.toString(), throwable)
}
