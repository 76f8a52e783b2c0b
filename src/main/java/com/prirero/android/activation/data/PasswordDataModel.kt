/*
 * Each call builds a fresh RemoteUrlLoader from the matching AccountUrls endpoint and passes it
 * with the caller's arguments to the data source.
 */
package com.prirero.android.activation.data

import common.AccountUrls
import common.RemoteUrlLoader

class PasswordDataModel<T : PasswordDataSource> constructor(private val dataSource: T) {

    /**
     * Returns the data source's LiveData unchanged.
     */
    fun changePassword(token: String, newPassword: String) =
            dataSource.changePassword(RemoteUrlLoader(AccountUrls.changePasswordUrl()), token, newPassword)

    fun checkPasswordStrength(password: String) =
            dataSource.checkPasswordStrength(RemoteUrlLoader(AccountUrls.checkPasswordStrengthUrl()), password)

    fun resetPassword(email: String, appSchemeId: String, appBranding: String) =
            dataSource.resetPassword(RemoteUrlLoader(AccountUrls.resetPasswordUrl()), email, appSchemeId, appBranding)

}
