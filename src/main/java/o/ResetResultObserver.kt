/*
 * Receives the change-password result and updates the presenter's view. A successful response with
 * ok set to true clears the progress, restores the button and opens the account login screen. A
 * false ok flag or an error both end in the presenter's showRecoveryError, and an error is logged
 * first. Loading only logs a progress message.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import common.Logger
internal class ResetResultObserver(
    private val presenter: ResetPasswordPresenterImpl,
) : Observer<NetworkResult<DsAccountLoginRecoveryResponse>> {

    override fun onChanged(response: NetworkResult<DsAccountLoginRecoveryResponse>) {
        when (response) {
            is NetworkResult.Success -> {
                if (response.data.ok) {
                    with(presenter.view) {
                        hideProgressBar()
                        showButton()
                        showAccountLoginFragment()
                    }
                } else {
                    presenter.showRecoveryError()
                }
            }
            is NetworkResult.Error -> {
                Logger.logError(response.exception)
                presenter.showRecoveryError()
            }
            is NetworkResult.Loading -> {
                Logger.showProgress("changing password...")
            }
        }
    }
}
