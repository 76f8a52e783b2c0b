/*
 * Navigates from the given fragment to the event list destination. When parameters are set, a copy
 * of them is attached to the navigation arguments under the params key.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.eventlist.EventListFragment

open class OpenEventsListFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val directions = EventListFragment.navDirection()

        parameters?.also {
            // copy the map only if there are parameters
            directions.arguments.putSerializable("params", LinkedHashMap(it))
        }

        NavHostFragment.findNavController(fragment)
            .navigate(directions.actionId, directions.arguments, null)
    }
}
