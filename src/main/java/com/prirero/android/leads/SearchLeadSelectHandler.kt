/*
 * Passes the lead id of a selected search result to the view model's selection handling.
 */
package com.prirero.android.leads

internal class SearchLeadSelectHandler(
    private val fragment: LeadsListFragment
) : (String) -> Unit {
    override fun invoke(leadId: String) {
        fragment.viewModel.onLeadSelected(leadId)
    }
}
