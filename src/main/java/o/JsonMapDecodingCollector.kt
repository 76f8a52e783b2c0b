/*
 * Collector adapter that parses each incoming JSON string with ApiClient.jsonMapper into a map and
 * forwards it downstream; a parse error escapes from emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

public class JsonMapDecodingCollector(
    private val collector: FlowCollector<Map<String?, Any?>>,
    private val typeRef: TypeReference<Map<String?, Any?>>,
) : FlowCollector<String> {
    public suspend override fun emit(responseJson: String) {
        collector.emit(ApiClient.jsonMapper.readValue(responseJson, typeRef))
    }
}
