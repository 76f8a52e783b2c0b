/*
 * Ignores the value it receives and passes the executor's Espresso idling resource to
 * decrementIdlingResource.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class ExecutorIdlingAction(private val executor: AppScriptsExecutor): suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        decrementIdlingResource(executor.espressoIdlingResource)
    }
}
