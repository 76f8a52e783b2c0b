/*
 * Throwable callback that passes only the throwable's message, possibly null, to handler.
 */
package o

class ThrowableMessageHandler(private val handler: (String?) -> Unit) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) = report(p1)

    fun report(t: Throwable) = handler(t.message)
}
