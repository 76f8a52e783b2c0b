package com.prirero.android.activation.account

import app.BaseApiClient
import common.RemoteUrlLoader

/** The account requests (sign-in, sign-up, PIN validation) over the given data source. */
class AccountDataModel<T : AccountDataSource>(val dataSource: T) {

    fun revokeTokenInvitation(token: String) =
            dataSource.revokeTokenInvitation(RemoteUrlLoader(BaseApiClient.revokeInvitationsUrl()), token)
}
