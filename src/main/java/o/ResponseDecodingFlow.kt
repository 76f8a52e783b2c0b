package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes the JSON strings emitted by the source flow into conversation details.
 */
class ResponseDecodingFlow(private val flow: Flow<Any?>, private val reference: TypeReference<MessageNavDoc.ConversationDetails>):
        Flow<MessageNavDoc.ConversationDetails> {

    /**
     * Decoding runs in the collector's coroutine, so each upstream string is parsed and passed on
     * before the next is collected.
     */
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect(JsonDecodingCollector(collector, reference) as FlowCollector<Any?>)
    }
}
