package core

import common.HttpClientHolder
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** A GET of a legal documents URL with the given headers; enqueue adds the query parameters. */
class LegalRequest(private val url: String, private val headers: Map<String, String>) {

    fun enqueue(parameters: Map<String, String>?, callback: Callback) {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            parameters?.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val request = Request.Builder().url(httpUrl).apply {
            headers.forEach { (name, value) -> header(name, value) }
        }.get().build()
        HttpClientHolder.getClient().newCall(request).enqueue(callback)
    }
}
