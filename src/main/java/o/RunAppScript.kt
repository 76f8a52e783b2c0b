/*
 * Marks the executor's Espresso idling resource busy, so UI tests wait.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal suspend fun runAppScript(executor: AppScriptsExecutor) {
    executor.espressoIdlingResource.markBusy()
}
