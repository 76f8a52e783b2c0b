/*
 * Keeps one process-wide NetworkRepository, built by setup, that creates two separate
 * QueryRepository objects from the same context, scope and HTTP client. The static getters read
 * the stored instance and throw IllegalStateException if setup has not run yet. Calling setup
 * again replaces the instance, so later getter calls return the new repositories. The Jackson
 * mapper is created lazily on first use and does not depend on setup.
 */
package o

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Provides singleton instances for our query repositories.
 */
class NetworkRepository(httpClient: OkHttpClient, scope: CoroutineScope, context: Context) {

    val queryRepository: QueryRepository = QueryRepository(context, scope, httpClient)

    /**
     * A separate object from queryRepository, built with the same arguments, and reachable from
     * outside only through getSecondaryQueryRepository.
     */
    private val secondaryQueryRepository = QueryRepository(context, scope, httpClient)

    companion object {
        private var instance: NetworkRepository? = null

        private val objectMapperLazy = lazy {
            jacksonObjectMapper()
        }

        /**
         * Singleton JSON object mapper.
         */
        val objectMapper: ObjectMapper by objectMapperLazy

        /**
         * Needs to be called before accessing [queryRepository] or [secondaryQueryRepository].
         */
        @JvmStatic
        fun setup(context: Context, httpClient: OkHttpClient, scope: CoroutineScope) {
            instance = NetworkRepository(httpClient, scope, context)
        }

        @JvmStatic
        fun getQueryRepository(): QueryRepository = instance?.queryRepository
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        @JvmStatic
        fun getSecondaryQueryRepository(): QueryRepository = instance?.secondaryQueryRepository
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
    }
}
