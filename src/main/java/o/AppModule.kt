package o

import com.prirero.android.attendancescanner.api.participants.ParticipantsService
import com.prirero.android.attendancescanner.api.sessions.SessionsService
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import common.HttpClientHolder
import core.EventRepository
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

    @JvmStatic
    fun participantsService(): ParticipantsService = ParticipantsServiceFactory()

    @JvmStatic
    fun sessionsService(): SessionsService = SessionsServiceFactory()

    /** The open event and its database, which the session check-in repository reads. */
    @JvmStatic
    fun dataModule(): EventRepository = EventRepository

    @JvmStatic
    fun participantsRemoteDataSource() = ParticipantsRemoteDataSourceFactory()

    @JvmStatic
    fun participantsLocalDataSource() = ParticipantsLocalDataSource(EventRepository.database)

    @JvmStatic
    fun sessionsRemoteDataSource() = SessionsRemoteDataSourceFactory()

    @JvmStatic
    fun sessionsLocalDataSource() = SessionsLocalDataSourceFactory()
}
