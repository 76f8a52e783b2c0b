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

/**
 * Fragment destinations of the graph: a builder's route names the screen's fragment class, and its
 * id stays the destination's id (androidx's own route would replace the id with the route's hash).
 */
object ScreenNavigator {
    class DestinationBuilder(private val provider: NavigatorProvider) {
        var id: Int = 0
        var label: CharSequence? = null
        var route: String? = null

        fun build(): FragmentNavigator.Destination = FragmentNavigator.Destination(provider).also {
            it.id = id
            it.label = label
            route?.let(it::setClassName)
        }
    }
}

fun NavGraph.addDestination(builder: ScreenNavigator.DestinationBuilder) = addDestination(builder.build())

object BundleFactory {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun create(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
