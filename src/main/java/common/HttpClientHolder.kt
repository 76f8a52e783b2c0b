package common

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The one OkHttpClient the app's own HTTP clients share (connection pool, timeouts). */
object HttpClientHolder {
    private val shared: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getClient(): OkHttpClient = shared
}
