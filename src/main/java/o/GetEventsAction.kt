/*
 * Reads the stored events, returning an empty list instead of null.
 */
package o

import core.EventRepository
class GetEventsAction(private val repository: EventRepository) {
    suspend operator fun invoke() = repository.database.dao().getEvents() ?: emptyList()
}
