/*
 * Turns the event into a URL with a reflectively found static method, requests it through
 * eventApi.getRequest with an empty map and wraps the outcome in a NetworkResult.
 */
package o

import android.graphics.Color
import android.os.Process
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.lang.reflect.Method
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody

/**
 * Requests the details of [event] from its node server.
 *
 * The full URL is built from the node URL and EID of the event.
 */
internal suspend fun EventProvider.FetchEventDetailsRequest(event: PrireRoEvent, ): NetworkResult<ResponseBody?> {
    return try {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The URL builder is resolved reflectively and cached by key
        val beid = try {
            val args = arrayOf<Any?>(nodeUrl, eid)
            var method = ClassResolver.methodCache[1954096820]
            // A miss loads the class and finds a static method taking two Strings; later calls
            // reuse the cached Method.
            if (method == null) {
                method = (ClassResolver.loadClass(
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 36026).toChar(),
                    32 - (Process.myTid() shr 22),
                    Color.green(0) + 1889
                ) as Class<*>).getMethod("removeAppearanceStreamGenerator", String::class.java, String::class.java)
                ClassResolver.methodCache[1954096820] = method
            }
            (method as Method).invoke(null, *args) as String
        } catch (e: Throwable) {
            // invoke wraps failures of the target in InvocationTargetException; rethrowing the
            // cause lets the outer catch report the real exception, though a non-Exception
            // Throwable escapes.
            throw e.cause ?: e
        }
        val data = mapOf<String, String>()
        val response = eventApi.getRequest(beid, data)

        if (response.isSuccessful) {
            // body()!! turns a successful empty body into an exception, returned as an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
