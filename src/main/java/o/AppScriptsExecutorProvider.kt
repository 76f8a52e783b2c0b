package o

import com.prirero.android.appscripts.AppScriptsExecutor

object AppScriptsExecutorProvider : () -> AppScriptsExecutor {
   override operator fun invoke(): AppScriptsExecutor = appScriptsExecutor()

   /**
    * The app's one executor, as the service locator holds it.
    */
   fun appScriptsExecutor(): AppScriptsExecutor = common.ServiceLocator.getAppScriptsExecutor()
}
