/*
 * Asks both paged lead lists to reload when this suspend callback runs, my leads first and then
 * other leads.
 */
package com.prirero.android.leads

import kotlinx.coroutines.CoroutineScope
import androidx.paging.compose.LazyPagingItems
internal class LeadsRefreshAction(
    private val myLeads: LazyPagingItems<Lead.MyLead>,
    private val otherLeads: LazyPagingItems<Lead.OtherLead>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        myLeads.refresh()
        otherLeads.refresh()
    }
}
