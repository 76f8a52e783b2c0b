/*
 * Runs a suspend action in the given scope alongside a timer. After delayMillis the timer cancels
 * the action unless state is still in use. onFinished runs only if the action returns without
 * throwing or being cancelled.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedCoroutineRunner<T>(
    val state: RunnerState<T>,
    val action: suspend (RunnerScope<T>) -> Unit,
    val delayMillis: Long,
    internal val scope: CoroutineScope,
    val onFinished: () -> Unit
) {
    var job: Job? = null
    internal lateinit var childJob: Job
    fun onInputUpdated() {
        // While the timer is still active, further updates are ignored, so the action is not
        // relaunched.
        if (!::childJob.isInitialized || !childJob.isActive) {
            // After the delay, stops the running action unless the state is still in use
            childJob = scope.launch {
                delay(delayMillis)
                if (!state.isInUse()) {
                    job?.cancel()
                    job = null
                }
            }
            job = scope.launch {
                action(RunnerScopeImpl(state, coroutineContext))
                onFinished()
            }
        }

    }

}
