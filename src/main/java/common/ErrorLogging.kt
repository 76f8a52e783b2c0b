package common

/** Logs an error that the caller handles by going on. */
fun Throwable.logError() = Logger.log(this)
