package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.ContrastModeHelper
import common.ServiceLocator
import core.EventRepository

/** The app's services under the names ConversationDetailsHolder calls them by (common.ServiceLocator's). */
object AppContainer {

    fun contrastModeHelper(): ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    fun metadataSource(): EventRepository = EventRepository

    fun appScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    /** Marks where a user's action starts and ends; the app keeps no trace of them, so nothing is recorded. */
    fun trackCall() {
    }
}
