/*
 * Logs a failed download with its optional code, printing null codes as null.
 */
package o

import common.Logger
internal object ErrorLogFunction : (Throwable, Int?) -> Unit {

    override fun invoke(e: Throwable, code: Int?) {
        Logger.error(e, "with code: ${code.toString()}")
    }
}
