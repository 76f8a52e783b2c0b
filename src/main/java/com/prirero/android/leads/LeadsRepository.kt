/*
 * Contract for fetching raw lead pages by cursor and type, searching leads, and observing a live
 * lead count.
 */
package com.prirero.android.leads

import kotlinx.coroutines.flow.StateFlow

interface LeadsRepository {
    suspend fun loadLeadsList(cursor: String?, type: LeadsRepositoryImpl.LeadsType, onError: () -> Unit): Map<String, Any?>
    suspend fun searchLeads(searchTerm: String?, onError: () -> Unit): List<Lead>
    val leadsCountFlow: StateFlow<LeadsCount>
}
