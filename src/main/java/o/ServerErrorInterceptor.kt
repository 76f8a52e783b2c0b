/*
 * Passes each request on and reports 5xx responses and socket failures to the connection monitor.
 */
package o

import java.io.IOException
import java.net.SocketException
import okhttp3.Interceptor
import okhttp3.Response

class ServerErrorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            // Responses from URLs containing this path return without a 5xx check.
            if (chain.request().url.toString().contains("/api/v1/info")) {
                return response
            }
            if (response.code in 500..599) {
                // Server error
                AppServices.connectionMonitor().onServerError()
            }
            return response
        } catch (e: SocketException) {
            CrashReporter.report(e)
            AppServices.connectionMonitor().onServerError()
            throw e
        }
    }

}
