package o

import core.EventRepository
class GetEventAction(private val actions: EventRepository, private val eventId: String, private val eventKey: String){
    /**
     * Both eventId and eventKey are passed to the DAO lookup, in that order.
     */
    suspend operator fun invoke() = actions.database.dao().getEvent(eventId, eventKey)
}
