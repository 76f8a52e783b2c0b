/*
 * Assembles a ContentUpdateManagerImpl from shared app services and a new ContentChangeService
 * proxy, building a separate manager on every invocation.
 */
package o

import com.prirero.android.contentupdates.ContentUpdateManagerImpl
import common.ServiceLocator
import common.TrHelper
import core.ConfigurationManager
import core.EventRepository

internal object ContentUpdateManagerProvider : () -> ContentUpdateManagerImpl {
   override operator fun invoke(): ContentUpdateManagerImpl = contentUpdateManager()

   /**
    * EventRepository goes in both as itself and through its database property, and the arguments
    * are positional, so their order must match the constructor.
    */
   fun contentUpdateManager(): ContentUpdateManagerImpl = ContentUpdateManagerImpl(EventRepository,
			Dependencies.signalManager(), ServiceLocator.getBroadcastManager(), ServiceLocator.appScope,
			ContentChangeServiceProvider(), EventRepository.database, ConfigurationManager,
			TrHelper.getInstance())
}
