package common

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import com.prirero.android.NavDirectionsType
import com.prirero.android.R
import o.MainNavDirections

/** The animations of moving between screens, and the tabs the bottom bar adds to the graph. */
object NavigationUtils {

    /** A screen pushed over the current one slides in; going back slides it out. */
    @JvmStatic
    fun slideAnimOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_left)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_right)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    /** With the bottom bar shown only the new screen slides; the one it covers just fades. */
    @JvmStatic
    fun fastSlideAnimOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_left)
        .setExitAnim(R.anim.fade_out)
        .setPopEnterAnim(R.anim.fade_in)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    /** Adds the tab's destination, of the screen kind [type], to the graph under [destinationId]. */
    @JvmStatic
    fun addTabNavigation(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) =
        MainNavDirections.addDestinationWithType(provider, graph, type, destinationId)
}
