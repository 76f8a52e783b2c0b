package common

/** Logs an error that the caller handles by going on. */
fun Throwable.logError() = Logger.log(this)

/** Logs an error with what the caller was doing, when the caller goes on with a fallback. */
fun Throwable.logException(message: String) = Logger.log(this, message)
