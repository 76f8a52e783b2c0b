/*
 * Handles a Throwable inside a flow collector by ignoring it. It loads conversation details for
 * the search term from the repository, takes the first value or null, and emits that value
 * instead.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class ResponseLoadAction(private val repository: ChatRepository, private val searchTerm: String?) :
        suspend FlowCollector<MessageNavDoc.ConversationDetails?>.(Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<MessageNavDoc.ConversationDetails?>, throwable: Throwable) {
        val flow = repository.load<MessageNavDoc.ConversationDetails>(searchTerm)
            .firstOrNull()
        flowCollector.emit(flow)
    }
}
