/*
 * Turns a string flow into a ConversationDetails flow by collecting the upstream through
 * LoadDecodeCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDecodeFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // Nothing runs until collect is called, and each call collects the upstream again.
        flow.collect(
            LoadDecodeCollector(
                collector,
                reference
            )
        )
    }
}
