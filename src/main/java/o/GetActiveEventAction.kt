package o

import core.EventRepository
class GetActiveEventAction(private val actions: EventRepository) {
    /**
     * The DAO result is passed through unchanged, with no fallback for a missing active event.
     */
    suspend operator fun invoke() = actions.database.dao().getActiveEvent()
}
