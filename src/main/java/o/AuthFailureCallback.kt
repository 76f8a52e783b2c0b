/*
 * Reports an IOException with code 401 to onError, then clears the shared flag that marks a
 * request as active.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

internal class AuthFailureCallback(
    private val onError: (error: IOException, code: Int) -> Unit,
    private val activeRequest: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        onError(IOException("{}"), 401)
        activeRequest.element = false
    }
}
