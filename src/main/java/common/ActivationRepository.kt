package common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Request

/** The public app's activation: its document gives the code of the event every user opens. */
class ActivationRepository(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppInfo {
        var code: String = ""
    }

    /** Blocking: reads the public app's document at url. */
    fun getPublicAppInfo(url: String?): NetworkResult<PublicAppInfo> = try {
        RemoteUrlLoader.execute(Request.Builder().url(url!!).build()).use { response ->
            if (response.isSuccessful) {
                NetworkResult.Success(
                    ObjectMapperFactory.getObjectMapper().readValue(response.body!!.byteStream(), PublicAppInfo::class.java)
                )
            } else {
                NetworkResult.Error(java.io.IOException("HTTP ${response.code}"), response.code)
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e, null)
    }
}
