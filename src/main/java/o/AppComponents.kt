package o

import androidx.lifecycle.LiveData
import app.BaseApiClient
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.helpers.ContrastModeHelper
import common.AppScopes
import common.RemoteUrlLoader
import core.EventRepository
import core.NetworkStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The activation pages' services. */
object AppComponents {
    fun authorization(): Authorization = ActivationInteractorFactory.create()

    fun loginManager(): LoginManager = LoginManager

    fun contrastModeHelper(): ContrastModeHelper = common.ServiceLocator.getContrastModeHelper()

    fun eventManager(): EventRepository = EventRepository
}

/** Keeps the accounts the user signed in with; the event list shows their events. */
object LoginManager {
    /** Stores the account of email with the token its PIN gave, then runs onDone on the main thread. */
    fun loginWithToken(email: String, token: String, onDone: () -> Unit) {
        AppScopes.applicationScope.launch {
            val account = DBAccount(email, DBAccount.Type.Email, MainApplication.instance.getBrandingName(), token = token)
            withContext(Dispatchers.IO) { EventRepository.database.dao().insertAccount(account) }
            onDone()
        }
    }
}

object ApiServices {
    fun activationApi(): ActivationApi = ActivationApi

    /** The account requests: whether an email has an account, sign-up. */
    fun accountApi() = DataModelProvider.getAccountDataModel()
}

/** The activation's account requests. */
object ActivationApi {
    fun validateTokenInvitation(data: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> =
        AccountNetworkDataSource().validateTokenInvitation(RemoteUrlLoader(BaseApiClient.validateInvitationsUrl()), data, pageIndex)
}

object NetworkState {
    fun isConnected(): Boolean = NetworkStatus.isOnline()
}
