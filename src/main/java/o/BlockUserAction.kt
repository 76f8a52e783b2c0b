/*
 * Stores a user as blocked by inserting a row holding their id and name through the repository's
 * DAO.
 */
package o

import core.EventRepository
import com.prirero.android.domain.db.dto.DBBlockedUser

class BlockUserAction(private val repository: EventRepository, private val userId: String, private val userName: String) {
    suspend operator fun invoke() {
        repository.database.dao().insertBlockedUser(DBBlockedUser(userId, userName))
    }
}
