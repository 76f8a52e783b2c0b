/*
 * Navigation action to the event list, carrying the same bundle that
 * EventListFragment.buildArguments builds for newInstance.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.prirero.android.R
import androidx.navigation.NavDirections
class EventListNavDirections(withNavIcon: Boolean, fromActivation: Boolean) : NavDirections {
    override val actionId = R.id.to_fragment_event_list
    override val arguments: Bundle = EventListFragment.buildArguments(withNavIcon, fromActivation)
}
