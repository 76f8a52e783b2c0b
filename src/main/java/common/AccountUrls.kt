package common

import app.BaseApiClient

/** The account endpoints of the app's server, built from ApiConfig.baseUrl() on every call. */
object AccountUrls {
    @JvmStatic
    fun resetPasswordUrl(): String = BaseApiClient.resetPasswordUrl()

    @JvmStatic
    fun changePasswordUrl(): String = BaseApiClient.changePasswordUrl()

    @JvmStatic
    fun checkPasswordStrengthUrl(): String = BaseApiClient.checkPasswordUrl()
}
