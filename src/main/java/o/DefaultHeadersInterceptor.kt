/*
 * Adds headers to each request passing through the OkHttp chain. Accept and Content-Type default
 * to application/json only when they are absent, while User-Agent is set on every request.
 */
package o

import okhttp3.Interceptor
import okhttp3.Response

internal class DefaultHeadersInterceptor : Interceptor {

    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val defaultContentType = "application/json"

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // Checks the original request rather than the builder, so any value the caller already set
        // is kept.
        if (original.header(acceptHeader) == null)
            builder.header(acceptHeader, defaultContentType)
        if (original.header(contentTypeHeader) == null)
            builder.header(contentTypeHeader, defaultContentType)
        UserAgentProvider.Companion.ensureInitialized()
        builder.header("User-Agent", UserAgentProvider.getUserAgent())
        return chain.proceed(builder.build())
    }
}
