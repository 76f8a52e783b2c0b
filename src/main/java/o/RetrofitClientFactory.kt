/*
 * Copies AppModule's Retrofit but gives it a copy of the OkHttpClient with Authenticator.NONE, so
 * 401 challenges come back unchanged instead of being retried with credentials.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import okhttp3.Authenticator
import retrofit2.Retrofit

object RetrofitClientFactory : Lambda<Retrofit>(0), Function0<Retrofit> {

    override fun invoke() = AppModule.retrofit().newBuilder()
        .client(
            AppModule
                .okHttpClient()
                .newBuilder()
                .authenticator(Authenticator.NONE)
                .build()
        )
        .build()
}
