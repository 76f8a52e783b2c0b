/*
 * Turns a flow of JSON strings into ConversationDetails, decoding each string with the given type
 * reference.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * Flow wrapper that decodes JSON payloads into ConversationDetails on collection.
 */
class DecodedConversationFlow(
    private val source: kotlinx.coroutines.flow.Flow<String>,
    private val typeSpecializer: com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>,
) : kotlinx.coroutines.flow.Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<MessageNavDoc.ConversationDetails>,
    ) {
        // Nothing is read until collect runs, and a string Jackson cannot decode throws out of
        // collect.
        source.collect(JsonDecodingCollector(collector, typeSpecializer))
    }
}
