/*
 * Copies AppModule's Retrofit configuration and swaps in the streamingHttpClient, keeping the
 * original's base URL and converter factories.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit

object RetrofitApiFactory : Lambda<Retrofit>(0), Function0<Retrofit> {

    override fun invoke() = AppModule.retrofit().newBuilder()
        .client(AppModule.streamingHttpClient())
        .build()
}
