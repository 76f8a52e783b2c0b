package o

import com.prirero.android.contentupdates.ContentUpdateManagerImpl

object ContentUpdateManagerProvider : () -> ContentUpdateManagerImpl {
   override operator fun invoke(): ContentUpdateManagerImpl = contentUpdateManager()

   /**
    * Reading lazyReflection.value forces that lazy to initialize when the manager is built, not
    * later.
    */
   fun contentUpdateManager(): ContentUpdateManagerImpl = ContentUpdateManagerImpl(ServiceLocator.clock(),
			ServiceLocator.slideBorderMode(), ServiceLocator.millisSource(), ServiceLocator.appScope,
			ServiceLocator.contentChangeService(), ServiceLocator.prireRoDb, ServiceLocator.lazyReflection.value,
			ServiceLocator.isoParser())
}
