/*
 * Reads from the local database how many events it holds.
 */
package o

import core.EventRepository
class GetEventsCountAction(private val repository: EventRepository){
    suspend operator fun invoke() = repository.database.dao().getEventsCount()
}
