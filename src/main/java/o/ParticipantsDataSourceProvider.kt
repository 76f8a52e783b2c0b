package o

import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import core.EventRepository

object ParticipantsDataSourceProvider : () -> ParticipantsLocalDataSource {
   override operator fun invoke(): ParticipantsLocalDataSource = participantsDataSource()

   /**
    * Builds a new data source over the app database (EventRepository.database) on every call.
    */
   fun participantsDataSource(): ParticipantsLocalDataSource = ParticipantsLocalDataSource(EventRepository.database)
}
