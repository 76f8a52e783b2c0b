/*
 * On invoke, returns the account count queried through the repository database's DAO.
 */
package o

import core.EventRepository
internal class CountAccountsLambda(
    private val repository: EventRepository,
) {

    suspend operator fun invoke() =
        repository.database.dao().getAccountsCount()
}
