package o

import common.HttpClientHolder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's network singletons: the shared OkHttp client, one without a read timeout for streams,
 * and the Retrofit instances the API interfaces are made from.
 */
object AppModule {
    private val streaming: OkHttpClient by lazy { okHttpClient().newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build() }
    private val mainRetrofit: Retrofit by lazy { RetrofitFactory() }
    private val streamingRetrofit: Retrofit by lazy { RetrofitApiFactory() }

    @JvmStatic
    fun okHttpClient(): OkHttpClient = HttpClientHolder.getClient()

    @JvmStatic
    fun streamingHttpClient(): OkHttpClient = streaming

    @JvmStatic
    fun retrofit(): Retrofit = mainRetrofit

    @JvmStatic
    fun apiRetrofit(): Retrofit = streamingRetrofit
}
