package app

import o.DataModelProvider

/** The app's API clients, by what the presenters ask of them. */
object ApiProvider {
    /** Password change, strength check and reset of accounts. */
    fun accountApi() = DataModelProvider.getPasswordDataModel()

    /** The activation requests (third-party login). */
    fun net() = DataModelProvider.getActivationDataModel()
}
