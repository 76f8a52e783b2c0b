/*
 * Singleton function object that passes each argument it receives to TaskDispatcherUtil.
 */
package o

import o.t0

object TaskDispatcher : (t0) -> Unit {
    override fun invoke(p1: t0) {
        TaskDispatcherUtil(p1)
    }
}
