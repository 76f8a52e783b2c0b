/*
 * Draws one row of my leads inside a lazy list. It reads the lead at the given index from the list
 * that leads exposes. It then passes that lead to the fragment's LeadRow, with selection and
 * initials flags taken from the screen state.
 */
package com.prirero.android.leads

import o.NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import androidx.compose.runtime.Composer
import o.toChannel

internal class MyLeadsItemContent(
    private val leads: toChannel<Lead.MyLead>,
    private val fragment: LeadsListFragment,
    private val screenState: LeadsListUiState
) : (NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // A null entry ends the call and no row is drawn for it. MyLeadsItemsBuilder takes the row
        // count from this same list.
        val lead = leads.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP()[index] ?: return
        fragment.LeadRow(
            lead = lead,
            isSelectionEnabled = screenState.isSelectionEnabled(),
            shouldShowTopDivider = index == 0,
            onLongPress = OtherLeadSelectHandler(fragment),
            onClick = OtherLeadClickHandler(fragment),
            shouldShowUserInitials = screenState.shouldShowUserInitials,
            bindItem = composer,
            onDirty = 131120,
            0,
        )
    }
}
