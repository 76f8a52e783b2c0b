/*
 * Forwards each sign-up network result to the presenter. A Success whose data.ok is true shows the
 * confirmation, while a Success with ok false or any Error shows the failure, and an Error also
 * logs its exception. Loading only logs a debug message.
 */
package o

import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import common.Logger

internal class SignUpResultObserver(private val presenter: SignUpPresenter) :
    Observer<NetworkResult<DsAccountLoginSignUpResponse>> {

    override fun onChanged(result: NetworkResult<DsAccountLoginSignUpResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                if (result.data.ok) presenter.showSignUpConfirmation() else presenter.showSignUpFailure()
            }

            is NetworkResult.Error -> presenter.apply {
                Logger.logException(result.exception)
                showSignUpFailure()
            }

            is NetworkResult.Loading -> Logger.debug("account sing up...")
        }
    }
}
