package com.prirero.android.eventlist

import android.os.Bundle
import com.prirero.android.R
import androidx.navigation.NavDirections as CameraEnumerationAndroid2

/**
 * Directions to the event list. The arguments are built once, so both flags are fixed at
 * construction.
 */
class EventListNavDirections(withNavIcon: Boolean, fromActivation: Boolean) : CameraEnumerationAndroid2 {
    private val actionId = R.id.to_fragment_event_list
    private val arguments = EventListFragment.buildArguments(withNavIcon, fromActivation)

    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = arguments
}
