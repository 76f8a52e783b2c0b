/*
 * Suspending extension that only calls markIdle on the executor's espressoIdlingResource.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal suspend fun AppScriptsExecutor.awaitIdle() {
    espressoIdlingResource.markIdle()
}
