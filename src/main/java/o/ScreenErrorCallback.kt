package o

import common.Logger

/**
 * Told when a screen's work fails (NewMessageView names it ErrorCallback; o.ErrorCallback is
 * another, single-method interface). By default the error is only logged.
 */
interface ScreenErrorCallback {
    fun onError(error: Throwable) {
        Logger.log(error)
    }
}
