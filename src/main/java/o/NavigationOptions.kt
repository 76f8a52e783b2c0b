/*
 * Turns the mutable fields of its Builder into an androidx NavOptions in one build call.
 */
package o

import androidx.navigation.NavOptions

/** Builds androidx NavOptions from the fields MainNavDirections sets (ids and animations; -1 leaves one unset). */
class NavigationOptions {
    class Builder {
        var popUpToId: Int = -1
        var popUpToRoute: String? = null
        var popUpToInclusive: Boolean = false
        var popUpToSaveState: Boolean = false
        var enterAnim: Int = -1
        var exitAnim: Int = -1
        var popEnterAnim: Int = -1
        var popExitAnim: Int = -1

        fun build(): NavOptions {
            val builder = NavOptions.Builder()
            val route = popUpToRoute
            // A pop-up route takes priority over popUpToId. With neither set, the id stays -1,
            // which androidx treats as no pop-up.
            if (route != null) builder.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
            else builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            // Animations still at -1 pass through unchanged, and androidx reads -1 as no
            // animation.
            return builder.setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
        }
    }
}
