package o

import com.prirero.android.appscripts.AppScriptsExecutor

object AppScriptsExecutorProvider : () -> AppScriptsExecutor {
   override operator fun invoke(): AppScriptsExecutor = appScriptsExecutor()

   /**
    * Every new executor gets ServiceLocator._navView as its navViewProvider.
    */
   fun appScriptsExecutor(): AppScriptsExecutor = AppScriptsExecutor(navViewProvider = ServiceLocator._navView)
}
