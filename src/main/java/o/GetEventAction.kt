/*
 * Looks up a stored event by both its id and key.
 */
package o

import core.EventRepository
class GetEventAction(private val repository: EventRepository, private val eventId: String, private val eventKey: String){
    suspend operator fun invoke() = repository.database.dao().getEvent(eventId, eventKey)
}
