package com.prirero.android.leads

import o.NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import androidx.compose.runtime.Composer as collectInitialPrefetchPositions
import o.toChannel

internal class OtherLeadsItemContent(
    private val leads: toChannel<Lead.OtherLead>,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
    private val dirty: Int
) : (NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, collectInitialPrefetchPositions, Int) -> Unit {
    override fun invoke(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        composer: collectInitialPrefetchPositions,
        changed: Int
    ) {
        // Runs with the same index before the entry is read; keep this call first.
        leads.effectTypeIsVoIP.findIgnoreUnknownProperties(index)
        // A null entry draws nothing for that index.
        val lead = leads.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP()[index] ?: return
        // Other leads can never be selected, so isSelectionEnabled is always false.
        fragment.LeadRow(
            lead = lead,
            isSelectionEnabled = false,
            shouldShowTopDivider = index == 0,
            onLongPress = OtherLeadSelectHandler(fragment),
            onClick = OtherLeadClickHandler(fragment),
            shouldShowUserInitials = shouldShowUserInitials,
            bindItem = composer,
            onDirty = 2097200 or ((dirty shl 12) and 458752),
            0,
        )
    }
}
