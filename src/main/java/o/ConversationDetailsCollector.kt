/*
 * Takes each ConversationDetails, rebuilds the controller's participant map keyed by participant
 * id, stores the details on the controller, then refreshes it.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * Collector that rebuilds the participant map, stores the details and refreshes the controller.
 */
internal class ConversationDetailsCollector(private val controller: ConversationController) :
    kotlinx.coroutines.flow.FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        val controller = this.controller
        // Clearing first drops participants missing from the new details, and a repeated id keeps
        // the later participant.
        ConversationController.participantMap(controller).clear()
        for (participant in value.getParticipants()) {
            ConversationController.participantMap(controller).put(participant.getId(), participant)
        }
        ConversationController.storeDetails(controller, value)
        controller.refresh()
    }
}
