/*
 * Invoking it launches scope.process(i) in a new coroutine on worker and returns without waiting
 * for it.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAction (private val worker: CoroutineScope, private val scope: Worker, private val i: Int) : () -> Unit {

    override operator fun invoke() {
        worker.launch {
            scope.process(i)
        }
    }
}
