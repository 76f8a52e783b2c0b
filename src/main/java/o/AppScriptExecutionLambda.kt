/*
 * Suspends until the executor's Espresso idling resource reports idle, via
 * FragmentIntentSender.awaitIdle.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

private suspend fun <T : Any> AppScriptExecutionLambda(it: AppScriptsExecutor) {
    FragmentIntentSender.awaitIdle(it.espressoIdlingResource)
}
