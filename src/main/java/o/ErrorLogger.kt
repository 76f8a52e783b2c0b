package o

import common.Logger

/** Logs exceptions that the app catches and carries on from. */
object ErrorLogger {
    @JvmStatic
    fun logException(error: Throwable) {
        Logger.logError(error)
    }
}
