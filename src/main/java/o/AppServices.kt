package o

import common.AppDependencies
import common.IdlingResourceHelper
import common.ServiceLocator
import core.EventRepository

/** The app's services as the bottom bar (com.prirero.android.bottombar.BottomNavigationNavFragment) asks for them. */
object AppServices {

    @JvmStatic
    fun espressoIdlingResource(): IdlingResourceHelper = AppDependencies.espressoIdlingResource()

    /**
     * What the home tab's reselection asks through the keyed call (1899500611, -1899500609): the
     * app's settings, as PresentNavFunction asks the same call (common.HiddenCalls).
     */
    @JvmStatic
    fun homeTabHandler(): EventRepository = ServiceLocator.appSettings()
}
