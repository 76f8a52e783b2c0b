package common

import core.EventRepository
import kotlinx.coroutines.CoroutineScope

/** The app-wide services its models reach: the open event's session and the application scope. */
object AppServices {
    @JvmStatic
    val scope: CoroutineScope get() = AppScopes.applicationScope

    @JvmStatic
    fun eventSession(): EventRepository = EventRepository

    @JvmStatic
    val applicationScope: CoroutineScope get() = AppScopes.applicationScope

    @JvmStatic
    fun getEventRepository(): EventRepository = EventRepository

    /** The encrypted preferences file of that name. */
    @JvmStatic
    fun openEncryptedPrefs(name: String): android.content.SharedPreferences = core.EncryptedPreferences.openEncryptedPrefs(name)

    /** What the account email page's presenter gets its requests' language from. */
    @JvmStatic
    fun presenterContext(): o.PresenterContext = o.ActivationSource

    @JvmStatic
    fun liveStreamSessionStore(): app.SessionTypeProvider = ServiceLocator.sessionTypeProvider()

    /** The bottom bar's (com.prirero.android.bottombar.BottomNavigationNavFragment) image loads count here. */
    @JvmStatic
    fun espressoIdlingResource(): IdlingResourceHelper = AppDependencies.espressoIdlingResource()

    /**
     * What the bottom bar's home tab reselection asks through the keyed call (1899500611, -1899500609):
     * the app's settings, as PresentNavFunction asks the same call (common.HiddenCalls).
     */
    @JvmStatic
    fun homeTabHandler(): EventRepository = ServiceLocator.appSettings()
}
