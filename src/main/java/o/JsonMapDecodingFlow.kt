/*
 * Presents a Flow of JSON strings as a Flow of maps by collecting the source through a
 * JsonDecodingCollector built from the downstream collector and typeRef.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class JsonMapDecodingFlow(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<Map<String?, Any?>>,
) : Flow<Map<String?, Any?>> {
    public suspend override fun collect(collector: FlowCollector<Map<String?, Any?>>) {
        flow.collect(JsonDecodingCollector(collector, typeRef))
    }
}
