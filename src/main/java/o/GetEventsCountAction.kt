package o

import core.EventRepository as DataRepository

class GetEventsCountAction(private val actions: DataRepository){
    /**
     * Reads the count from the local database only; no network call is made.
     */
    suspend operator fun invoke() = actions.database.dao().getEventsCount()
}
