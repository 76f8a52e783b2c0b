/*
 * Builds a ParticipantsRemoteDataSourceImpl around the ParticipantsService obtained from
 * AppModule, creating a new wrapper on each call.
 */
package o

import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSourceImpl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ParticipantsRemoteDataSourceFactory :
    Lambda<ParticipantsRemoteDataSourceImpl>(0), Function0<ParticipantsRemoteDataSourceImpl> {

    override fun invoke() = ParticipantsRemoteDataSourceImpl(
        AppModule.participantsService()
    )
}
