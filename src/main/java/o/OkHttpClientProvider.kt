/*
 * Builds a new OkHttpClient on each call, with Datadog RUM and tracing, the shared cookie jar and
 * HTTP cache, the app's interceptors and an authenticator.
 */
package o

import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor

import okhttp3.OkHttpClient

object OkHttpClientProvider : () -> OkHttpClient {
   override operator fun invoke(): OkHttpClient = okHttpClient()

   /**
    * Application interceptors run in the order added, with RumInterceptor first. Redirects are
    * followed, except those that switch between HTTP and HTTPS.
    */
   fun okHttpClient(): OkHttpClient =
			OkHttpClient.Builder().addInterceptor(RumInterceptor()).addNetworkInterceptor(
					TracingInterceptor()).eventListenerFactory(DatadogEventListener.Factory()).cookieJar(
					ServiceLocator.cookieJar()).addInterceptor(ApiInterceptor()).addInterceptor(ClientInterceptor()).authenticator(
					ApiAuthenticator()).followSslRedirects(false).followRedirects(true).cache(ServiceLocator.getHttpCache()).build()
}
