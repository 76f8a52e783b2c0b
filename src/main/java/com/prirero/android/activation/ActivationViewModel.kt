/*
 * Exposes the outcome of activating with the public app as LiveData. Reading activationState loads
 * activation info from the online or offline source, depending on network status at that moment.
 * On success, and only if the data model allows public-app activation, it requests an activation
 * code through a second, nested switchMap. The code goes into activationCode and the outcome into
 * one shared state LiveData, which the branches of both switchMaps update and return.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataModelFactory
import common.Logger
import common.NetworkStatus

class ActivationViewModel : ViewModel() {

    enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    /**
     * Shared state object that the branches of both switchMaps set and return, so observers keep
     * receiving updates through the same instance.
     */
    private val _publicAppActivationState by lazy {
        MutableLiveData<ActivationState>()
    }
    /**
     * Lazy, so the network check and the info load run once, on first access; later network
     * changes do not switch between the online and offline source.
     */
    val activationState by lazy {
        activateWithPublicApp()
    }

    private val _activationCode by lazy {
        MutableLiveData<String>()
    }
    val activationCode: LiveData<String> = _activationCode

    private val activationDataModel by lazy {
        ActivationDataModelFactory.createActivationDataModel()
    }

    private val canActivateWithPublicApp
        get() = activationDataModel.canActivateWithPublicApp

    private fun activateWithPublicApp() = Transformations.switchMap(
        if (NetworkStatus.isOnline())
            activationDataModel.loadActivationInfoOnline()
        else
            activationDataModel.loadActivationInfoOffline()
    ) {
        // Each emitted result must map to a LiveData; Success either chains the activation-code
        // request or reports FAILED directly.
        when (it) {
            is NetworkResult.Success -> {
                if (canActivateWithPublicApp) {
                    Transformations.switchMap(activateViaPublicApp()) {
                        when (it) {
                            is NetworkResult.Success -> {
                                // The code is set before the state becomes ACTIVATE, so an
                                // observer reacting to ACTIVATE can already read it.
                                _activationCode.value = it.data
                                _publicAppActivationState.apply { value = ActivationState.ACTIVATE }
                            }

                            is NetworkResult.Error -> {
                                _publicAppActivationState.apply { value = ActivationState.FAILED }
                                Logger.logError(it.exception)
                                _publicAppActivationState
                            }

                            is NetworkResult.Loading -> {
                                // Loading leaves the current state value unchanged and only logs.
                                _publicAppActivationState.apply {
                                    // TODO show loading activation code
                                    Logger.logInfo("loading activation code...")
                                }
                            }
                        }
                    }
                } else {
                    // user cannot be activated with public app
                    _publicAppActivationState.apply { value = ActivationState.FAILED }
                }
            }

            is NetworkResult.Error -> {
                _publicAppActivationState.apply { value = ActivationState.FAILED }
                Logger.logError(it.exception)
                _publicAppActivationState
            }

            is NetworkResult.Loading -> {
                _publicAppActivationState.apply {
                    // TODO show loading activation info
                    Logger.logInfo("loading activation info...")
                }
            }
        }
    }

    private fun activateViaPublicApp() =
        activationDataModel.activateViaPublicApp()

}
