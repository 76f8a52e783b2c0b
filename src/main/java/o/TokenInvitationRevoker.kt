/*
 * Revokes an account's invitation token through the account data model and reports the outcome to
 * a callback. Each revokeInvitation call observes the returned LiveData with the given lifecycle
 * owner. It pairs every emitted result with that call's callback, so one shared observer can route
 * results for all calls.
 */
package o

import app.InvitationRevocation.InvitationRevoker
import app.InvitationRevocation.RevokeCallback
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import common.Logger
import kotlin.time.TimeSource
import o.DataModelProvider
class TokenInvitationRevoker(
  private val owner: LifecycleOwner,
  private val timeSource: TimeSource = TimeSource.Monotonic
) : InvitationRevoker {

  /**
   * The observer is built on first use and reused for every revocation. Loading only logs a
   * message, while Error logs the exception and passes the HTTP code on.
   */
  private val resultObserver by lazy {
    Observer<Pair<RevokeCallback?, NetworkResult<DsPublicLoginExtraResponse>>> { (callback, networkResult) ->
      when (networkResult) {
        is NetworkResult.Success -> callback?.onRevokeSuccess()
        is NetworkResult.Error -> {
          Logger.logException(networkResult.exception)
          callback?.onRevokeError(networkResult.httpCode)
        }
        is NetworkResult.Loading -> {
          Logger.logMessage("revoking invitation token...")
        }
      }
    }
  }

  override fun revokeInvitation(account: DBAccount, callback: RevokeCallback?) {
    // An account without a token still sends a request, using an empty string.
    DataModelProvider.getAccountDataModel().revokeTokenInvitation(account.token ?: "")
      .map { callback to it }
      .observe(owner, resultObserver)
  }

}
