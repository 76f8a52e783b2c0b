/*
 * Creates a ParticipantsService proxy from AppModule's Retrofit, so its requests use that
 * instance's base URL, client and converters.
 */
package o

import com.prirero.android.attendancescanner.api.participants.ParticipantsService
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ParticipantsServiceFactory : Lambda<ParticipantsService>(0), Function0<ParticipantsService> {

    override fun invoke(): ParticipantsService = AppModule.retrofit().create(ParticipantsService::class.java)
}
