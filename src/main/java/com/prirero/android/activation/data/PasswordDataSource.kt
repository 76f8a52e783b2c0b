/*
 * Declares the contract that PasswordDataModel calls, with one method per account operation.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

/**
 * Password reset, change and strength check against the account endpoint in the given loader.
 */
interface PasswordDataSource {

    /**
     * Each method receives the endpoint as a loader rather than resolving it itself, and reports
     * its outcome as a NetworkResult through the returned LiveData.
     */
    fun changePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String):
            LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun checkPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String):
            LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    fun resetPassword(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String):
            LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
