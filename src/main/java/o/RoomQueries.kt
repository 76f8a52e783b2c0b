package o

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads of the app's database, each in one transaction. */
object RoomQueries {
    suspend fun query(database: RoomDatabase, action: GetEventsAction): List<PrireRoEvent> =
        database.withTransaction { action() }
}
