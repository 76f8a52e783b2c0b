package com.prirero.android.activation.account

/** Body of account/signin and tokens/invitations/validate: the account token, or an error text. */
data class DsInvitationTokenResponse(
    val token: String = "",
    val error: String? = null
)

/** Body of account/signup; ok is false when the account could not be created. */
data class DsAccountLoginSignUpResponse(val ok: Boolean = false)

/** Body of account/exists. */
data class DsPrireRoAccountExistsResponse(val exists: Boolean = false)
