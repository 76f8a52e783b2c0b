package app

/** Records what went wrong in a push message's handling, in the app's log. */
object Recorder {
    @JvmStatic
    fun e(error: Throwable, message: String) = common.Logger.logError(error, message)

    @JvmStatic
    fun e(message: String) = common.Logger.logError(message)
}
