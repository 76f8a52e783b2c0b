package o

import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource

object ParticipantsDataSourceProvider : () -> ParticipantsLocalDataSource {
   override operator fun invoke(): ParticipantsLocalDataSource = participantsDataSource()

   /**
    * Builds a new data source over ServiceLocator.prireRoDb on every call.
    */
   fun participantsDataSource(): ParticipantsLocalDataSource = ParticipantsLocalDataSource(ServiceLocator.prireRoDb)
}
