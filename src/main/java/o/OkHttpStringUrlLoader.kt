/*
 * Turns string models into load requests that are keyed by the string and fetched through the
 * shared OkHttpClient. The Factory ignores the registry and hands each loader the same client.
 */
package o

import java.io.InputStream

import okhttp3.OkHttpClient

class OkHttpStringUrlLoader(private val client: OkHttpClient) : ResourceLoader<String, InputStream> {
    override fun buildRequest(
        model: String,
        width: Int,
        height: Int,
        constants: LoadOptions,
    ): ResourceLoader.LoadRequest<InputStream> {
        // Width, height and options are ignored. The key is only the string, so one URL requested
        // at different sizes gets equal keys.
        return ResourceLoader.LoadRequest(
            StringKey(model),
            HttpStreamFetcher(client, model),
        )
    }

    override fun canHandle(model: String): Boolean {
        // No check is made on the string, so any model is accepted.
        return true
    }

    class Factory(private val client: OkHttpClient) : ResourceLoaderFactory<String, InputStream> {
        override fun build(dependencies: LoaderRegistry): ResourceLoader<String, InputStream> {
            return OkHttpStringUrlLoader(client)
        }
    }
}
