package o

import common.Logger as AppLogger

internal object ErrorLogFunction : (Throwable, Int?) -> Unit {

    override fun invoke(e: Throwable, code: Int?) {
        AppLogger.error(e, "with code: ${code.toString()}")
    }
}
