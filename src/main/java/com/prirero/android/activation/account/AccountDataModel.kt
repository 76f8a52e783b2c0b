package com.prirero.android.activation.account

import app.BaseApiClient
import common.RemoteUrlLoader
import o.MainApplication

/** The account requests (sign-in, sign-up, PIN validation) over the given data source. */
class AccountDataModel<T : AccountDataSource>(val dataSource: T) {

    fun revokeTokenInvitation(token: String) =
            dataSource.revokeTokenInvitation(RemoteUrlLoader(BaseApiClient.revokeInvitationsUrl()), token)

    fun checkExists(email: String, appSchemeId: String, appBranding: String) =
            dataSource.checkExists(RemoteUrlLoader(BaseApiClient.accountExistsUrl()), email, appSchemeId, appBranding)

    /** Creates the account; the page's language goes as the request's Accept-Language. */
    fun signUp(email: String, password: String, language: String, scheme: String) =
            dataSource.singUp(RemoteUrlLoader(BaseApiClient.signUpUrl(), mapOf("Accept-Language" to language)),
                email, password, MainApplication.instance.getBrandingName(), scheme)
}
