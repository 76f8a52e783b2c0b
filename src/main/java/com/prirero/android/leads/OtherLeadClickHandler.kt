/*
 * Forwards the id of a tapped lead to the fragment's view model as a click.
 */
package com.prirero.android.leads

internal class OtherLeadClickHandler(
    private val fragment: LeadsListFragment
) : (String) -> Unit {
    override fun invoke(leadId: String) {
        fragment.viewModel.onLeadClicked(leadId)
    }
}
