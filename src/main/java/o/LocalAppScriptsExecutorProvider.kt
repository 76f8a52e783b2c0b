/*
 * Builds a new LocalAppScriptsExecutor per call, and reading lazyReflection.value makes that lazy
 * initialize if it has not yet.
 */
package o

import com.prirero.android.appscripts.LocalAppScriptsExecutor

object LocalAppScriptsExecutorProvider : () -> LocalAppScriptsExecutor {
   override operator fun invoke(): LocalAppScriptsExecutor = localAppScriptsExecutor()

   fun localAppScriptsExecutor(): LocalAppScriptsExecutor =
			LocalAppScriptsExecutor(ServiceLocator.lazyReflection.value)
}
