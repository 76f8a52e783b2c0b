package o

import core.EventRepository as DataRepository

class GetEventsAction(private val actions: DataRepository) {
    /**
     * A null result from the DAO becomes an empty list, so callers never get null.
     */
    suspend operator fun invoke() = actions.database.dao().getEvents() ?: emptyList()
}
