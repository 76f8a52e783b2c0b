/*
 * Builds branding, scheme, language and device id from app settings and posts them with the
 * caller's data through eventApi, mapping the response to a NetworkResult.
 */
package o

import android.content.Context
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody

/**
 * Posts branding, scheme, language and device id to [url].
 */
internal suspend fun EventProvider.BranchingDeviceInfoRequest(
    url: String,
    data: Map<String, Any?>,
): NetworkResult<ResponseBody?> {
    // Any exception but cancellation, including one raised while reading device settings for the
    // body, is returned as an Error instead of thrown.
    return try {
        // Scheme comes from AppConfig.dispatch over the device settings; the cast to String? lets
        // null through, while any non-string result throws and ends as an Error.
        val dataBodyWithLogin = mapOf<String, Any?>(
            "branding" to AppConfig.instance.getDeviceSettings().getBranding(),
            "scheme" to AppConfig.dispatch(
                arrayOf<Any?>(AppConfig.instance.getDeviceSettings()),
                712770067,
                -712770064,
                (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context).applicationContext.resources
                    .getString(com.pspdfkit.R.string.mtrl_picker_date_header_selected).substring(0, 4).length -
                    1019862530
            ) as String?,
            "language" to LocaleHelper.getLanguage(),
            "deviceId" to AppConfig.instance.getDeviceSettings().getDeviceId(),
        )

        val response = eventApi.postBranchingInfo(url, data, dataBodyWithLogin)

        if (response.isSuccessful) {
            // body()!! throws on a successful empty body, which the catch below returns as an
            // Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates rather than being reported as a failure.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
