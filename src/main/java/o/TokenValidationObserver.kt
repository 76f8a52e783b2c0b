/*
 * Handles each state of the pin validation result for the presenter. On success it logs in with
 * the presenter's email and the returned token, and opens the event list only inside the login
 * callback. On error it shows the invalid-code layout, clears the pin fields, and maps four codes
 * to localized messages; any other non-null code goes to the generic error handler. Loading is
 * only logged.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import common.Logger
/**
 * Observer of the token validation result for the code the user entered
 */
internal class TokenValidationObserver(
    private val presenter: EmailPinLoginPresenter
) : Observer<NetworkResult<DsInvitationTokenResponse>> {

    override fun onChanged(result: NetworkResult<DsInvitationTokenResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                val token = result.data.token

                // The email is read when the result arrives, not when the code was sent.
                val userEmail = presenter.userEmail

                AppComponents
                    .loginManager()
                    .loginWithToken(userEmail, token) {
                        presenter.view.showEventListFragment(
                            userEmail
                        )
                    }
            }
            is NetworkResult.Error -> {
                Logger.logException(result.exception)

                val httpCode = result.httpCode

                // These run for every error, before the code decides which message follows.
                presenter.view.showInvalidCodeLayout()
                presenter.view.clearPinFields(2000)

                when (httpCode) {
                    1161 -> presenter.view.displayInvalidCodeText(presenter.localize("activation.email_login_screen.invalid_pin_code"))
                    1162 -> presenter.view.displayInvalidCodeText(presenter.localize("activation.email_login_screen.reached_limit_pin_code"))
                    1159 -> presenter.view.displayInvalidCodeText(presenter.localize("activation.email_login_screen.expired_pin_code"))
                    1163 -> presenter.view.displayInvalidCodeText(presenter.localize("activation.email_login_screen.invalid_pin_code_limit"))
                    else -> when (httpCode) {
                        // With no code, only the invalid layout and cleared fields are shown;
                        // otherwise the view must also be a BaseContract.View or the cast throws.
                        null -> Unit
                        else -> (presenter.view as BaseContract.View).showErrorForCode(httpCode)
                    }
                }
            }
            is NetworkResult.Loading -> Logger.logDebug("validating token...")
        }
    }
}
