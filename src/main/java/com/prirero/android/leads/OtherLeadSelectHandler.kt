/*
 * Forwards a lead id to the fragment's view model as a selection, and is passed as the long-press
 * or select callback.
 */
package com.prirero.android.leads

internal class OtherLeadSelectHandler(
    private val fragment: LeadsListFragment
) : (String) -> Unit {
    override fun invoke(leadId: String) {
        fragment.viewModel.onLeadSelected(leadId)
    }
}
