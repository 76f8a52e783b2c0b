package app

import com.prirero.android.domain.db.dto.DBAccount
import core.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The accounts the user signed in with, kept in the app's database. */
object AccountRepository {
    /** The account requests (the sign-up page's name). */
    fun service() = o.DataModelProvider.getAccountDataModel()

    suspend fun saveAccount(account: DBAccount) =
        withContext(Dispatchers.IO) { EventRepository.database.dao().insertAccount(account) }
}
