package com.prirero.android.leads

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import java.io.IOException

/**
 * Reads the leads through the leads app scripts on the event's node: one page of the user's or the
 * colleagues' leads at a time (with the cursor of the next page and both counts), and a search over
 * both. The counts are shared by every instance, since a new one is made for each caller.
 */
class LeadsRepositoryImpl : LeadsRepository {

    enum class LeadsType(val value: String) { Mine("mine"), Others("others") }

    override val leadsCountFlow: StateFlow<LeadsCount> = counts.asStateFlow()

    /** A failed call reports through onError and throws, so that the page shows as failed. */
    override suspend fun loadLeadsList(cursor: String?, type: LeadsType, onError: () -> Unit): Map<String, Any?> {
        val params = mapOf("type" to type.value, "cursor" to cursor)
        val response = run(LIST_ENDPOINT, params, onError) ?: throw IOException("Unable to load leads")
        (response["count"] as? Map<*, *>)?.let { count ->
            counts.value = LeadsCount((count["mine"] as? Number)?.toInt() ?: 0, (count["others"] as? Number)?.toInt() ?: 0)
        }
        return response
    }

    /** The user's own leads come back as MyLead, the others as OtherLead; a failure gives none. */
    override suspend fun searchLeads(searchTerm: String?, onError: () -> Unit): List<Lead> {
        val response = run(SEARCH_ENDPOINT, mapOf("search" to searchTerm), onError) ?: return emptyList()
        val mapper = ObjectMapperFactory.getObjectMapper()
        return (response["leads"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
            if (it["scanned_by"] == Lead.SCANNED_BY_ME) mapper.convertValue(it, Lead.MyLead::class.java)
            else mapper.convertValue(it, Lead.OtherLead::class.java)
        }
    }

    private suspend fun run(path: String, params: Map<String, Any?>, onError: () -> Unit): Map<String, Any?>? =
        ServiceLocator.getAppScriptsExecutor()
            .executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo(path, params), errorCallback = { onError() })
            .firstOrNull()
            ?.let { answer -> (answer["response"] as? Map<*, *>)?.let { @Suppress("UNCHECKED_CAST") (it as Map<String, Any?>) } ?: answer }

    companion object {
        private const val LIST_ENDPOINT = "leads/get-leads"
        private const val SEARCH_ENDPOINT = "leads/search-leads"

        private val counts = MutableStateFlow(LeadsCount())
    }
}
