/*
 * Declares the account and invitation-token calls. Each call takes the loader that supplies the
 * endpoint and returns a LiveData of that call's NetworkResult for the caller to observe.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

/** Account and invitation-token calls against the endpoint in the given loader. */
interface AccountDataSource {
    /**
     * The request carries the PIN digits, the temporary PIN token and the form values. The answer
     * is the same token-or-error body that singIn gives.
     */
    fun validateTokenInvitation(remoteUrlLoader: RemoteUrlLoader, emailPinRequestData: EmailPinRequestData, pageIndex: Int):
            LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun revokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    fun singUp(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String):
            LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun singIn(remoteUrlLoader: RemoteUrlLoader, email: String, password: String, branding: String, scheme: String):
            LiveData<out NetworkResult<DsInvitationTokenResponse>>

    /**
     * Takes the scheme id before the branding, the reverse of the order singUp and singIn use.
     */
    fun checkExists(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String):
            LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>
}
