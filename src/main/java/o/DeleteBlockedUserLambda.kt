/*
 * Holds a blocked user id and a user id, and on each invoke passes both, in that order, to the
 * DAO's blocked-user delete.
 */
package o

import core.EventRepository
internal class DeleteBlockedUserLambda(
    private val repository: EventRepository,
    private val blockedUserId: String,
    private val userId: String,

    ) {

    suspend operator fun invoke() {
        repository.database.dao().deleteBlockedUserFor(blockedUserId, userId)
    }

}
