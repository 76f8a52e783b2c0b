/*
 * Builds a SessionsRemoteDataSourceImpl around the SessionsService that AppModule supplies, making
 * a new wrapper on each invocation.
 */
package o

import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSourceImpl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SessionsRemoteDataSourceFactory :
    Lambda<SessionsRemoteDataSourceImpl>(0), Function0<SessionsRemoteDataSourceImpl> {

    override fun invoke() = SessionsRemoteDataSourceImpl(
        AppModule.sessionsService()
    )
}
