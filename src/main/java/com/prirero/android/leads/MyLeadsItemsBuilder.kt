/*
 * Declares the my-leads rows. The count passed to ProtoBufTypeBuilder is the size of the same list
 * that MyLeadsItemContent indexes into, so each requested index is within that list.
 */
package com.prirero.android.leads

import o.CryptoOptions1
import o.toChannel

internal class MyLeadsItemsBuilder(
    private val leads: toChannel<Lead.MyLead>,
    private val fragment: LeadsListFragment,
    private val screenState: LeadsListUiState
) : (CryptoOptions1) -> Unit {
    override fun invoke(options: CryptoOptions1) {
        options.ProtoBufTypeBuilder(leads.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP().size, itemContent = MyLeadsItemContent(leads, fragment, screenState))
    }
}
