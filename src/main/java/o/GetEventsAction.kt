package o

import core.EventRepository
class GetEventsAction(private val actions: EventRepository) {
    /**
     * A null result from the DAO becomes an empty list, so callers never get null.
     */
    suspend operator fun invoke() = actions.database.dao().getEvents() ?: emptyList()
}
