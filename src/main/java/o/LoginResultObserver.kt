/*
 * Turns each sign-in result into the next step. A success with no error text starts token
 * validation in a coroutine bound to the view's lifecycle, and a found account moves the view to
 * the event list. A success that carries an error, or a network error, shows the wrong-password
 * state, and Loading only logs.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.Observer
import common.Logger.log
import common.Logger.logError

internal class LoginResultObserver(private val presenter: AccountLoginPresenter) : Observer<NetworkResult<DsInvitationTokenResponse>> {

    override fun onChanged(result: NetworkResult<DsInvitationTokenResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                val error = result.data.error
                // A null or empty error string both count as success; any non-empty text is
                // treated as a wrong password.
                if (error == null || error.isEmpty()) {
                    val token = result.data.token
                    val exceptionHandler: CoroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
                    // The lifecycle scope cancels this work once the lifecycle is destroyed, and
                    // the handler only logs exceptions thrown inside.
                    presenter.view.getLifecycleOwner().lifecycle.coroutineScope.launch(exceptionHandler) {
                        val networkResult = Dependencies.sessions().validateInvitation(token)
                        // Only a successful validation continues; any other result ends here
                        // without changing the view.
                        if (networkResult is NetworkResult.Success) {
                            val accountsInfo = networkResult.data
                            Dependencies.sessions().onAccountFound(accountsInfo.account, token) {
                                presenter.view.showEventListFragment(accountsInfo.account)
                            }
                        }
                    }
                } else
                    presenter.showWrongPassword()
            }
            is NetworkResult.Error -> {
                logError(result.exception)
                presenter.showWrongPassword()
            }
            is NetworkResult.Loading -> log("account sing in...")
        }
    }
}
