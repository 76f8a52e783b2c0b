/*
 * Builds a SessionCheckInRepository from AppModule's data module and four data sources, in
 * constructor order: participants remote then local, then sessions remote then local.
 */
package o

import com.prirero.android.attendancescanner.SessionCheckInRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SessionCheckInRepositoryFactory :
    Lambda<SessionCheckInRepository>(0), Function0<SessionCheckInRepository> {

    override fun invoke() = SessionCheckInRepository(
        AppModule.dataModule(),
        AppModule.participantsRemoteDataSource(),
        AppModule.participantsLocalDataSource(),
        AppModule.sessionsRemoteDataSource(),
        AppModule.sessionsLocalDataSource()
    )
}
