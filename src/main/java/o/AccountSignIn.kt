package o

import android.content.Context
import androidx.lifecycle.LiveData
import app.BaseApiClient
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.RemoteUrlLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the account login presenter gets its texts. */
typealias ActivationSettings = ActivationSource

/** This device's id as the app sends it. */
fun deviceId(): String = MainApplication.instance.deviceId()

/** The app's id the account requests name: its scheme. */
fun Context.appScheme(): String = MainApplication.SCHEME

object ApiClient {
    fun authService(): AuthService = AuthService
}

/** The account password requests. */
object AuthService {
    /** Checks the password of email on the server; the answer holds the session token or the error. */
    fun signIn(email: String, password: String, deviceId: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> =
        AccountNetworkDataSource().singIn(RemoteUrlLoader(BaseApiClient.signInUrl()), email, password, MainApplication.instance.getBrandingName(), scheme)
}

/** The account a session token belongs to. */
class AccountsInfo(val account: String)

/** The signed-in sessions: a token is checked on the server, and its account is kept. */
object AccountSessions {
    suspend fun validateInvitation(token: String): NetworkResult<AccountsInfo> = withContext(Dispatchers.IO) {
        val source = AccountNetworkDataSource()
        try {
            RemoteUrlLoader.execute(source.buildValidateTokenInvitation(RemoteUrlLoader(BaseApiClient.validateInvitationsUrl()),
                EmailPinRequestData("", token, emptyMap()), BasePresenter.apiVersion())).use { response ->
                if (!response.isSuccessful) throw IllegalStateException("token validation failed: ${response.code}")
                val body = ObjectMapperFactory.getObjectMapper().readTree(response.body!!.string())
                NetworkResult.Success(AccountsInfo(body.path("account").path("email").asText(body.path("email").asText())))
            }
        } catch (e: Throwable) {
            NetworkResult.Error(e, null)
        }
    }

    fun onAccountFound(account: String, token: String, onDone: () -> Unit) = LoginManager.loginWithToken(account, token, onDone)
}
