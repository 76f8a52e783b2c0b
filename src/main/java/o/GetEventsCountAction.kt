package o

import core.EventRepository
class GetEventsCountAction(private val actions: EventRepository){
    /**
     * Reads the count from the local database only; no network call is made.
     */
    suspend operator fun invoke() = actions.database.dao().getEventsCount()
}
