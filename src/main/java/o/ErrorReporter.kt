package o

import common.Logger

/** Reports an exception that the app caught and carried on from. */
object ErrorReporter {
    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable, message: String? = null) {
        Logger.logError(error, message)
    }

    @JvmStatic
    fun reportError(error: Throwable) {
        report(error)
    }
}
