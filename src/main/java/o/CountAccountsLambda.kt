package o

import core.EventRepository as DataRepository

internal class CountAccountsLambda(
    private val repository: DataRepository,
) {

    /**
     * Each call runs a new count query on the database.
     */
    suspend operator fun invoke() =
        repository.database.dao().getAccountsCount()
}
