package o

import core.EventRepository as DataRepository

class GetEventAction(private val actions: DataRepository, private val eventId: String, private val eventKey: String){
    /**
     * Both eventId and eventKey are passed to the DAO lookup, in that order.
     */
    suspend operator fun invoke() = actions.database.dao().getEvent(eventId, eventKey)
}
