/*
 * Derives a client from AppModule's OkHttpClient with redirects turned off, so 3xx responses reach
 * the caller instead of being followed.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

object OkHttpClientFactory : Lambda<OkHttpClient>(0), Function0<OkHttpClient> {

    override fun invoke() = AppModule.okHttpClient()
        .newBuilder()
        .followRedirects(false)
        .build()
}
