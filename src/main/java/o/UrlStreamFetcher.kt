/*
 * Acts as a Glide data fetcher that loads a URL as an InputStream through an OkHttp call factory.
 * loadData parses the URL and enqueues an asynchronous call. ResponseCallback stores the response
 * body on the fetcher and passes its byte stream, or an error, to Glide's callback. cancel aborts
 * the pending call, and cleanup closes the stored body once Glide is done with the stream.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import common.Logger
class UrlStreamFetcher(
    private val callFactory: Call.Factory,
    private val url: String
) : DataFetcher<InputStream> {
    /**
     * Volatile because Glide may call cancel from a thread other than the one that set the call in
     * loadData.
     */
    @Volatile
    private var call: Call? = null
    /**
     * Written by ResponseCallback on OkHttp's callback thread; closing it in cleanup also ends the
     * stream handed to Glide.
     */
    internal var responseBody: ResponseBody? = null
    private var stream: InputStream? = null
    private var loaded: Boolean = false

    override fun cleanup() {
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        // An unparsable url is logged and reported as a failure once, then yields null, so no
        // request is made.
        val parsedUrl = try {
            URL(url)
        } catch (e: MalformedURLException) {
            Logger.log(e)
            callback.onLoadFailed(MalformedURLException("Following url: $url is malformed"))
            null
        }
        parsedUrl?.let {
            val request = Request.Builder().url(it).build()
            call = callFactory.newCall(request)
            call?.enqueue(ResponseCallback(callback, this))
        }
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    class ResponseCallback internal constructor(
        private val callback: DataFetcher.DataCallback<in InputStream>,
        private val fetcher: UrlStreamFetcher
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onLoadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            fetcher.responseBody = response.body
            // Only a 2xx response delivers data, and a null body there still fails with status
            // 404. Other codes, such as 500, fail with the server's message and code.
            if (response.isSuccessful) {
                val body = fetcher.responseBody
                body?.let { callback.onDataReady(it.byteStream()) }
                    ?: callback.onLoadFailed(
                        HttpException("respondBody is null", HttpURLConnection.HTTP_NOT_FOUND)
                    )
            } else callback.onLoadFailed(
                HttpException(
                    response.message,
                    response.code
                )
            )
        }
    }
}
