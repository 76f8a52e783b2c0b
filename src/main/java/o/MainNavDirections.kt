/*
 * Builds the arguments, animations and direction objects used to navigate a graph driven by NavDoc
 * values. registerHome swaps the graph's home destination for one routed by the doc's type, makes
 * it the start destination, and attaches a fading action that carries home arguments. All argument
 * bundles go through navArguments, so ToFragmentHome, ByType and registerHome share one set of
 * keys. The default and offline options differ only in which destination they pop back to.
 */
package o

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import com.prirero.android.NavDirectionsType
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc

object MainNavDirections {
    /**
     * Builds the argument bundle for navigating to [doc].
     */
    @JvmStatic
    fun navArguments(
        doc: NavDoc,
        isBeforeStart: Boolean = false,
        withToolbar: Boolean = true,
        showNavBack: Boolean = true,
        isHome: Boolean = false
    ): Bundle {
        return buildArguments(doc, isBeforeStart, withToolbar, showNavBack, isHome)
    }

    private fun buildArguments(
        doc: NavDoc,
        isBeforeStart: Boolean,
        withToolbar: Boolean,
        showNavBack: Boolean,
        isHome: Boolean
    ): Bundle {
        // The fullscreen value comes from the doc, not from a parameter, so no caller can set it
        // on its own.
        return bundleOf(
            "nav_doc" to doc,
            "is_before_start" to isBeforeStart,
            "with_toolbar" to withToolbar,
            "fullscreen" to doc.isFullscreen,
            "show_nav_back" to showNavBack,
            "is_home" to isHome
        )
    }

    @JvmStatic
    fun registerHome(provider: NavigatorProvider, graph: NavGraph, doc: NavDoc) {
        // Any existing home node is removed before a new one is added under the same id. If the
        // lookup finds nothing, nothing is removed.
        graph.findNode(R.id.fragment_home, true)?.let { destination ->
            graph.remove(destination)
        }

        // A web view doc that carries a live stream id is shown as a live stream.
        val typeUsed = when {
            // A WEB_VIEW doc whose liveStreamId is null keeps WEB_VIEW, and every other type
            // passes through unchanged.
            doc.navDirectionsType == NavDirectionsType.WEB_VIEW && (doc as? WebViewNavDoc)?.liveStreamId != null ->
                NavDirectionsType.LIVE_STREAM_FRAGMENT_BY_HLS_ID
            else -> doc.navDirectionsType
        }

        addDestinationWithType(provider, graph, typeUsed, R.id.fragment_home)
        // The node is added before it becomes the start destination, so the start id refers to a
        // node already in the graph.
        graph.setStartDestination(R.id.fragment_home)

        val navOptions = NavigationOptions.Builder().apply {
            enterAnim = R.anim.fade_in
            exitAnim = R.anim.fade_out
            popEnterAnim = R.anim.fade_in
            popExitAnim = R.anim.fade_out
        }.build()

        // Home arguments hide back navigation and set isHome. isBeforeStart stays false and the
        // toolbar stays on by their defaults.
        val navArgs = navArguments(doc, showNavBack = false, isHome = true)

        // Binding to_fragment_home here gives ToFragmentHome, which uses the same action id, this
        // destination and these fade animations.
        graph.putAction(
            R.id.to_fragment_home,
            NavAction(R.id.fragment_home, navOptions, navArgs)
        )
    }

    @JvmStatic
    fun addDestinationWithType(
        provider: NavigatorProvider,
        graph: NavGraph,
        type: NavDirectionsType,
        destinationId: Int
    ) {
        // The screen shown is chosen by the type's routeName, and the label is cleared.
        graph.addDestination(
            ScreenNavigator.DestinationBuilder(provider).apply {
                id = destinationId
                label = null
                route = type.routeName
            }
        )
    }

    @JvmStatic
    fun defaultNavOptions(): NavOptions {
        return NavigationOptions.Builder().apply {
            // Popping up to home without inclusive removes every entry above home and keeps home
            // itself, with no saved state.
            popUpToId = R.id.fragment_home
            popUpToRoute = null
            popUpToInclusive = false
            popUpToSaveState = false
            enterAnim = R.anim.fade_in
            exitAnim = R.anim.fade_out
            popEnterAnim = R.anim.fade_in
            popExitAnim = R.anim.fade_out
        }.build()
    }

    @JvmStatic
    fun offlineNavOptions(): NavOptions {
        return NavigationOptions.Builder().apply {
            // Same as the default options, except that the back stack is cut back to the offline
            // home.
            popUpToId = R.id.fragment_offline_home
            popUpToRoute = null
            popUpToInclusive = false
            popUpToSaveState = false
            enterAnim = R.anim.fade_in
            exitAnim = R.anim.fade_out
            popEnterAnim = R.anim.fade_in
            popExitAnim = R.anim.fade_out
        }.build()
    }

    class ToFragmentHome(doc: NavDoc) : NavDirections {
        private val navArgs: Bundle = MainNavDirections.navArguments(doc, showNavBack = false, isHome = true)

        override val arguments: Bundle = navArgs

        override val actionId: Int = R.id.to_fragment_home
    }

    /**
     * The action id comes from the doc type's typeId, so the graph needs an action with that id
     * for navigate to resolve.
     */
    class ByType(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : NavDirections {
        private val type: NavDirectionsType = doc.navDirectionsType

        private val navArgs: Bundle = MainNavDirections.navArguments(doc, isBeforeStart, withToolbar = withToolbar)

        override val arguments: Bundle = navArgs

        override val actionId: Int = type.typeId
    }

    class ToFragmentOfflineHome : NavDirections {

        /**
         * The offline home takes no arguments, so an empty bundle is passed.
         */
        override val arguments: Bundle = Bundle(0)

        override val actionId: Int = R.id.to_fragment_offline_home
    }
}
