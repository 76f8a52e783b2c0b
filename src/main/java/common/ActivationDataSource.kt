package common

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The activation requests that go to a page's own endpoint rather than to the app's server. */
class ActivationDataSource {

    /** Posts the login form's values, with the app's branding, to a third-party login endpoint. */
    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<TplInvitationResponse>> =
        ResultLiveData<NetworkResult<TplInvitationResponse>>().apply {
            AppScopes.scope.launch {
                publish(NetworkResult.Loading)
                publish(withContext(Dispatchers.IO) {
                    // The status of a refused request goes with the error, so the page can tell why.
                    var status: Int? = null
                    try {
                        RemoteUrlLoader(endpoint).load(params + ("branding" to branding)).use { response ->
                            status = response.code
                            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                            NetworkResult.Success(
                                ObjectMapperFactory.getObjectMapper()
                                    .readValue(response.body!!.byteStream(), TplInvitationResponse::class.java)
                            )
                        }
                    } catch (e: Exception) {
                        NetworkResult.Error(e, status)
                    }
                })
            }
        }
}
