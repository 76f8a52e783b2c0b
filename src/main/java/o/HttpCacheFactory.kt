/*
 * Builds an OkHttp disk cache in an http_cache folder under the app context's cache directory, as
 * a new Cache per call.
 */
package o

import common.AppContextHolder
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import okhttp3.Cache

object HttpCacheFactory : Lambda<Cache>(0), Function0<Cache> {

    // 100 MiB on-disk HTTP cache
    override fun invoke() = Cache(
        File(AppContextHolder.instance.context().cacheDir, "http_cache"),
        104857600L
    )
}
