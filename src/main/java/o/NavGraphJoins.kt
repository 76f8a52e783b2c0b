package o

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator

/** The navigation graph calls of MainNavDirections, under androidx's names. */
fun NavGraph.findDestination(id: Int, searchParents: Boolean): NavDestination? = findNode(id, searchParents)

fun NavGraph.removeDestination(destination: NavDestination) = remove(destination)

fun NavGraph.navigate(actionId: Int, action: NavAction) = putAction(actionId, action)

/** Fragment destinations of the graph. */
object ScreenNavigator {
    @Suppress("FunctionName")
    fun DestinationBuilder(provider: NavigatorProvider): FragmentNavigator.Destination =
        FragmentNavigator.Destination(provider)
}

object BundleFactory {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun create(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
