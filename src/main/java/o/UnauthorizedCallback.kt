/*
 * Callback that reports an IOException with code 401 to onError and then sets the shared boolean
 * flag to false.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

final class UnauthorizedCallback(private val onError: (Throwable, Int) -> Unit, private val flag: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        reportUnauthorized()
    }

    final fun reportUnauthorized() {
        onError(IOException("{}"), 401)
        flag.element = false
    }
}
