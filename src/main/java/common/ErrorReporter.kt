package common

/**
 * Where the app reports errors it recovers from. Its files call it ErrorReporter, ErrorLogger and
 * CrashReporter; there is no crash service here, so each report goes to the log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun report(message: String?) = AppLogger.logError(message)

    @JvmStatic
    fun report(message: String?, throwable: Throwable?) = AppLogger.log(throwable, message)

    @JvmStatic
    fun reportError(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun reportException(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun capture(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun log(throwable: Throwable?) = AppLogger.log(throwable)

    @JvmStatic
    fun log(throwable: Throwable?, message: String?) = AppLogger.log(throwable, message)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?) = AppLogger.log(throwable, message)

    @JvmStatic
    fun logError(message: String?) = AppLogger.logError(message)
}
