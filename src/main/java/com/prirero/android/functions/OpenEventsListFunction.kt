package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.eventlist.EventListFragment

open class OpenEventsListFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val useCaseDirections = EventListFragment.navDirection()

        parameters?.also {
            // copy the map only if there are parameters
            useCaseDirections.arguments.putSerializable("params", LinkedHashMap(it))
        }

        NavHostFragment.findNavController(fragment)
            .navigate(useCaseDirections.actionId, useCaseDirections.arguments, null)
    }
}
