package o

import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator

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
