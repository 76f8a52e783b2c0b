package common

import o.MainApplication

/**
 * What a job run in a fresh process needs before it works: the application, and the log.
 */
object RequiredFeatures {
    @JvmStatic
    fun get(): MainApplication = MainApplication.getInstance()

    @JvmStatic
    fun log(message: String) {
        Logger.log(message)
    }
}
