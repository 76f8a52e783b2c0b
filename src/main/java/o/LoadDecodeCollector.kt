/*
 * Parses each incoming JSON string into ConversationDetails with the shared API mapper and
 * forwards the result to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class LoadDecodeCollector(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the upstream collection.
        val obj = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(obj)
    }
}
