/*
 * Maps a Flow of nullable cached responses to their JSON strings by collecting through
 * ResponseJsonCollector, so empty rows never reach downstream.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ResponseJsonFlow(
    private val flow: Flow<DBCachedResponse?>,
) : Flow<String> {
    public suspend override fun collect(collector: FlowCollector<String>) {
        flow.collect(ResponseJsonCollector(collector))
    }
}
