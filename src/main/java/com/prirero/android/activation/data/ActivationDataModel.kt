/*
 * Loads activation info online or offline into the `activationInfo` field, which
 * `canActivateWithPublicApp` and `activateViaPublicApp` then read. `activateViaPublicApp` uses a
 * public app code cached in encrypted preferences and asks the server only when none is stored. A
 * load call must complete before `activateViaPublicApp` runs without a cached code, or reading the
 * uninitialized `lateinit` field throws. Third-party login is passed straight to the data source.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import common.ActivationInfoLoader
import common.ActivationRepository
import core.EncryptedPreferences
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationDataModel(
        private val dataSource: ActivationDataSource,
        private val pref: SharedPreferences = EncryptedPreferences.openEncryptedPrefs(SHARED_PREF_NAME),
        private val repository: ActivationRepository = ActivationRepository()
) {

    /**
     * Evaluated on each read, from the activation info loaded last; false until it is loaded.
     */
    val canActivateWithPublicApp: Boolean
        get() = if (this::activationInfo.isInitialized) {
            val info = activationInfo
            // For example, universalAppMode false, publicApp true and a non-null URL give true,
            // while universalAppMode true gives false whatever the other two values are.
            !info.universalAppMode && info.publicApp && info.publicAppUrl != null
        } else {
            false
        }

    private lateinit var activationInfo: ActivationInfo


    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData<NetworkResult<String>> {
        // An empty stored code counts as absent, so the code is fetched from the server again.
        val publicAppCode = checkPublicAppCode()
        // if publicAppCode is already saved, don't retrieve it from the server again
        if (!publicAppCode.isNullOrEmpty()) {
            emit(NetworkResult.Success(publicAppCode))
            return@liveData
        }

        // publicAppCode isn't saved: retrieve it from the server
        val publicAppURL = activationInfo.publicAppUrl
        // Reading `activationInfo` here throws if neither load method has assigned it yet.
        val publicApiInfoResult = withContext(repository.dispatcher) {
            repository.getPublicAppInfo(publicAppURL)
        }

        // cache new publicCode
        if (publicApiInfoResult is NetworkResult.Success) {
            val data = (publicApiInfoResult.data)
            // commit = true writes synchronously, so the code is stored before it is emitted and
            // the next call finds it.
            pref.edit(commit = true) {
                putString(PUBLIC_APP_CODE_KEY, data.code)
            }
            emit(NetworkResult.Success(data.code))
        }

        // Only Success and Error results emit a value; the error keeps its exception and HTTP
        // code.
        if (publicApiInfoResult is NetworkResult.Error) {
            emit(NetworkResult.Error(publicApiInfoResult.exception, publicApiInfoResult.httpCode))
        }
    }

    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<TplInvitationResponse>> =
            dataSource.activateViaThirdPartyLogin(endpoint, branding, params)

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> = liveData<NetworkResult<ActivationInfo>> {
        // Exceptions from the loader are not caught here, so Success is emitted only when loading
        // returns.
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoLoader.loadOnline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> = liveData<NetworkResult<ActivationInfo>> {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoLoader.loadOffline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    /**
     * Read from encrypted preferences currently saved public app code
     */
    private fun checkPublicAppCode(): String? {
        return pref.getString(PUBLIC_APP_CODE_KEY, null)
    }

    companion object {
        /**
         * These are the preferences file name and the key under which the public app code is
         * cached.
         */
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
