/*
 * Passes the lead id of a clicked search result to the view model's click handling.
 */
package com.prirero.android.leads

internal class SearchLeadClickHandler(
    private val fragment: LeadsListFragment
) : (String) -> Unit {
    override fun invoke(leadId: String) {
        fragment.viewModel.onLeadClicked(leadId)
    }
}
