/*
 * Creates a SessionsService proxy from AppModule's Retrofit, so it inherits that instance's base
 * URL, HTTP client and converter setup.
 */
package o

import com.prirero.android.attendancescanner.api.sessions.SessionsService
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SessionsServiceFactory : Lambda<SessionsService>(0), Function0<SessionsService> {

    override fun invoke() = AppModule.retrofit().create(SessionsService::class.java)
}
