package com.prirero.android.attendancescanner.api.participants

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.coroutineScope

/** How a search text matches a participant's metadata value. */
enum class SearchMatchingMode { Contains }

/** Fetches the event's participants from its node. */
interface ParticipantsRemoteDataSource {
    suspend fun getParticipants(event: PrireRoEvent): NetworkResult<List<Map<String, Any>>?>
}

/**
 * Asks the node through SafeApiCallGetMetadata, whose URL is a hidden string; the answer's
 * `participants` list holds the participant documents.
 */
class ParticipantsRemoteDataSourceImpl(val participantsService: ParticipantsService) : ParticipantsRemoteDataSource {

    override suspend fun getParticipants(event: PrireRoEvent): NetworkResult<List<Map<String, Any>>?> = coroutineScope {
        when (val result = SafeApiCallGetMetadata(event.nodeUrl, event.eid, this@ParticipantsRemoteDataSourceImpl)(this)) {
            is NetworkResult.Success -> NetworkResult.Success(result.data["participants"] as? List<Map<String, Any>>)
            is NetworkResult.Error -> result
            is NetworkResult.Loading -> result
        }
    }
}
