/*
 * Feeds the Paging library with leads one cursor page at a time, moving forward only. Each load
 * passes the current cursor and lead type to the repository. It converts the raw "leads" entry
 * with the shared Jackson mapper and uses the returned "cursor" as the next key. IO and HTTP
 * failures become error results, and onError is handed to the repository.
 */
package com.prirero.android.leads

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.utils.ObjectMapperFactory
import retrofit2.HttpException
import java.io.IOException

class LeadsPagingSource(
    private val leadsType: LeadsRepositoryImpl.LeadsType,
    private val leadsRepository: LeadsRepository = o.getLeadsRepository(),
    private val onError: () -> Unit
) : PagingSource<String, Lead>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Lead> {
        return try {
            // The key is null on the first load, so the repository is asked for the first page.
            val cursor = params.key
            val leadsMap = leadsRepository.loadLeadsList(cursor, leadsType) { onError() }

            // Convert leads; the concrete lead type depends on which leads are loaded
            val leads: List<Lead> = leadsMap["leads"]?.let { leadsRaw ->
                when (leadsType) {
                    LeadsRepositoryImpl.LeadsType.Mine ->
                        ObjectMapperFactory.objectMapper().convertValue<List<Lead.MyLead>>(leadsRaw)
                    LeadsRepositoryImpl.LeadsType.Others ->
                        ObjectMapperFactory.objectMapper().convertValue<List<Lead.OtherLead>>(leadsRaw)
                }
            } ?: emptyList()

            // A missing or non-string cursor gives null, which tells Paging that no further page
            // exists.
            val nextCursor = leadsMap["cursor"] as? String

            // prevKey is null because pages are only appended and never prepended.
            LoadResult.Page(
                data = leads,
                prevKey = null,
                nextKey = nextCursor
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Lead>): String? {
        // Returning null makes every refresh restart from the first page rather than the current
        // scroll position.
        return null
    }
}
