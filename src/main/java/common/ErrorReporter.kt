package common

/**
 * Where the app reports errors it recovers from. Its files call it ErrorReporter, ErrorLogger and
 * CrashReporter; there is no crash service here, so each report goes to the log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun report(message: String?) = Logger.logError(message)

    @JvmStatic
    fun report(message: String?, throwable: Throwable?) = Logger.log(throwable, message)

    @JvmStatic
    fun report(throwable: Throwable?, message: String?) = report(message, throwable)

    /** A report under a numbered code with its message key (the conversation screen's send failure). */
    @JvmStatic
    fun report(code: Int, key: String?) = Logger.logError("$code: $key")

    @JvmStatic
    fun reportError(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun reportException(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun capture(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun log(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun log(throwable: Throwable?, message: String?) = Logger.log(throwable, message)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?) = Logger.log(throwable, message)

    @JvmStatic
    fun logError(message: String?) = Logger.logError(message)

    @JvmStatic
    fun handle(throwable: Throwable?) = Logger.log(throwable)

    @JvmStatic
    fun get(): ErrorReporter = this

    fun recordException(throwable: Throwable?) = Logger.log(throwable)
}
