package com.prirero.android.eventlist

import com.prirero.android.legalrequirements.PrireRoPolicyCreator

/**
 * Required by PrireRoPolicyCreator. The event list only opens policy links, so checkbox clicks are
 * ignored.
 */
class EventListPolicyCheckBoxListener : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    override fun onPolicyCheckBoxClicked() {
        // Event list policy checkbox listener, no logic to run here.
    }
}
