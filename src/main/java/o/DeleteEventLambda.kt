/*
 * Each invoke deletes the event matching the stored id through the DAO.
 */
package o

import core.EventRepository
internal class DeleteEventLambda(
        private val repository: EventRepository,
        private val eventId: String,
) {
    suspend operator fun invoke() {
        repository.database.dao().deleteEventByEIDPID(eventId)
    }
}
