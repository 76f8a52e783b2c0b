package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.leads.LeadsRepository
import common.ServiceLocator
import core.EventRepository

/** The leads repository that the leads screen and its paged lists read through. */
fun getLeadsRepository(): LeadsRepository = LeadsRepositoryProvider()

fun getInAppNotificationHelper(): InAppNotificationHelper = InAppNotificationHelper()

fun getAppScriptsExecutor(): AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor()

/** The open event's configuration. */
fun getMetadataSource(): EventRepository = EventRepository

/** Whether the open event's theme gives a branding background colour (avatars then show initials on it). */
fun EventRepository.hasBrandingBackgroundColor(): Boolean =
    (event?.theme?.get("branding_background_color") as? String).isNullOrEmpty().not()
