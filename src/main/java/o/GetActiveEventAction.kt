/*
 * Reads the active event from the local database through the repository's DAO.
 */
package o

import core.EventRepository
class GetActiveEventAction(private val repository: EventRepository) {
    suspend operator fun invoke() = repository.database.dao().getActiveEvent()
}
