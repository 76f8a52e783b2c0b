/*
 * Drives a scanner screen that can both show a QR code for the current event and scan codes. At
 * construction it builds one ScannerState from the nav document and connection status, and keeps
 * isConnected in step with the connection flow. The UI sends ScannerEvent values to onEvent. Scans
 * and sheet dismissals run app-script actions through the executor, parse the first output into a
 * ScanResult, update loading, sheet and border state, and emit the result on scanResults.
 * pendingScanData and isLoading block repeated scans, and scanJob holds the one border-reset
 * timer.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.appscripts.AppScriptsExecutor
import common.Logger
import common.ServiceLocator
import core.EventRepository
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Constructor defaults come from ServiceLocator, while Factory passes every dependency explicitly.
 */
class ScannerViewModel(
    private val prireRoRepository: EventRepository = ServiceLocator.getEventRepository(),
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor(),
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: SavedStateHandle,
) : BaseNavViewModel<ScannerNavDoc>(savedStateHandle) {

    /**
     * Starts true before any SelectScreen event arrives, whatever order the screens list has.
     */
    private val _scanSelected = MutableStateFlow(true)
    val scanSelected: StateFlow<Boolean> = _scanSelected.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes late still get the most recent result, such as
     * the initial content emitted during init.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResults: SharedFlow<ScanResult> = _scanResults.asSharedFlow()

    /**
     * Timer job that clears the border colour; kept so a newer scan can cancel an older timer.
     */
    private var scanJob: Job? = null

    /**
     * Keeps latest scan result in scanning process. Prevents resending same result multiple times.
     */
    private var pendingScanData: String? = null

    /**
     * Assigned in init because its initial value depends on the qr, screens and sheet values
     * computed there.
     */
    private val _state: MutableStateFlow<ScannerState>
    val state: StateFlow<ScannerState>

    init {
        val title = navDoc.title
        // Online with an initialized event, the code is built from the event, so pid 42 and key k
        // give "DB42-k"; otherwise navDoc.qr is used as given.
        val qr =
            if (!connectionStateProvider.isOffline && prireRoRepository.isEventInitialized)
                "DB${prireRoRepository.currentEvent.pid}-${prireRoRepository.currentEvent.privateKey}"
            else navDoc.qr

        // Same condition as qr: pid 42 gives "42-photo/photo", else navDoc.qrImageUrl.
        val qrImageUrl =
            if (!connectionStateProvider.isOffline && prireRoRepository.isEventInitialized)
                "${prireRoRepository.currentEvent.pid}-photo/photo"
            else navDoc.qrImageUrl

        // Not connected shows only QR; a null or empty navDoc.qr (not the computed qr) shows only
        // Scan; otherwise isQrCodeFirst decides the order of both tabs.
        val screens = when {
            connectionStateProvider.connectionState.value != ConnectionState.Connected -> listOf(ScannerScreen.QR)

            navDoc.qr.isNullOrEmpty() -> listOf(ScannerScreen.Scan)

            navDoc.isQrCodeFirst -> listOf(ScannerScreen.QR, ScannerScreen.Scan)
            else -> listOf(ScannerScreen.Scan, ScannerScreen.QR)
        }

        // Check if there's initialContentToExpand and setup the initial bottom sheet state
        val sheetVisibility =
            if (navDoc.initialContentToExpand.isNullOrEmpty()) BottomSheetVisibility.HIDDEN
            else {
                // Publish the initial content as a scan result
                viewModelScope.launch {
                    // Emitted from a coroutine because emit suspends; the replay buffer keeps it
                    // for the UI.
                    _scanResults.emit(
                        ObjectMapperFactory.getObjectMapper().convertValue(
                            navDoc.initialContentToExpand, InitialContentTypeRef()
                        )
                    )
                }
                // The sheet opens collapsed so the initial content is visible without a scan.
                BottomSheetVisibility.COLLAPSED
            }

        _state = MutableStateFlow(
            ScannerState(
                title = title,
                qrData = qr,
                qrImageUrl = qrImageUrl,
                screens = screens,
                sheetVisibility = sheetVisibility,
                isConnected = connectionStateProvider.connectionState.value == ConnectionState.Connected
            )
        )

        state = _state.asStateFlow()

        // Each emission re-reads the provider's current value rather than the emitted one, and
        // only isConnected changes.
        connectionStateProvider.connectionState.onEach { _ ->
            _state.update {
                it.copy(
                    isConnected = connectionStateProvider.connectionState.value == ConnectionState.Connected
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onEvent(event: ScannerEvent) {
        when (event) {
            is ScannerEvent.SelectScreen -> selectScreen(event.selected)

            is ScannerEvent.Scan -> onScan(event.data)

            ScannerEvent.ContentExpanded -> ShowExpandedSheet()

            ScannerEvent.ContentDismissed -> ContentDismissed()

            ScannerEvent.ContentCollapsed -> CollapseSheet()
        }
    }

    /**
     * selected is an index into state.screens, so with [QR, Scan] index 1 sets true and index 0
     * sets false.
     */
    private fun selectScreen(selected: Int) {
        _scanSelected.value = _state.value.screens[selected] == ScannerScreen.Scan
    }

    private fun CollapseSheet() {
        _state.update {
            it.copy(
                sheetVisibility = BottomSheetVisibility.COLLAPSED
            )
        }
    }

    private fun ShowExpandedSheet() {
        _state.update {
            it.copy(
                sheetVisibility = BottomSheetVisibility.EXPANDED
            )
        }
    }

    /**
     * Clearing pendingScanData allows the same code to be scanned again after the sheet is
     * dismissed.
     */
    private fun ContentDismissed() {
        pendingScanData = null
        _state.update {
            it.copy(
                sheetVisibility = BottomSheetVisibility.HIDDEN
            )
        }

        // With no dismiss action, dismissing only hides the sheet and never shows the loader.
        val dismissAction = navDoc.actions.dismiss ?: return

        _state.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            // Ensures the executor receives a non-null params map.
            dismissAction.params = dismissAction.params ?: emptyMap()

            viewModelScope.launch {
                // Only the first output is used. When the flow fails, catch completes it without
                // emitting, so firstOrNull returns null and the else branch runs.
                val output = appScriptsExecutor.executeAppScriptFlow<Any>(dismissAction)
                    .catch { error ->
                        _state.update { it.copy(isLoading = false) }
                        Logger.logError(error, "Bottom sheet dismiss result error: ")
                        pendingScanData = null
                    }
                    .firstOrNull()

                if (output != null) {
                    // Output that cannot be parsed becomes null, so the sheet still collapses but
                    // nothing is emitted.
                    val result: ScanResult? = runCatching {
                        ObjectMapperFactory.getObjectMapper().convertValue(output, DismissResultTypeRef())
                    }.getOrNull()
                    // Hide loader once the script returned output, even if it could not be parsed
                    _state.update {
                        it.copy(
                            isLoading = false,
                            sheetVisibility = BottomSheetVisibility.COLLAPSED
                        )
                    }
                    result?.let { _scanResults.emit(it) }
                } else {
                    // Ensure loader is hidden when the script returned no output
                    _state.update { it.copy(isLoading = false) }
                }
            }

        } catch (e: Exception) {
            // Catches only exceptions thrown before the coroutine starts; errors inside it are
            // handled by the flow's catch.
            _state.update { it.copy(isLoading = false) }
            Logger.logError(e, "Bottom sheet dismiss result exception")
            pendingScanData = null
        }
    }

    private fun onScan(data: String) {
        // Ignores the same data until a dismiss or an error clears pendingScanData, and ignores
        // every scan while a script is running.
        if (pendingScanData == data || _state.value.isLoading) return
        // Stops an earlier border reset so it cannot clear the state of this new scan.
        scanJob?.cancel()
        scanJob = null
        _state.update {
            it.copy(
                isLoading = true,
                borderColor = BorderColor.None,
            )
        }
        pendingScanData = data
        val scanAction = navDoc.actions.scan
        try {
            // Copies existing params into a new map and sets "data", overriding any value under
            // that key. The map is written back onto the shared action, so each scan replaces the
            // previous data.
            val params = hashMapOf<String, Any?>()
            scanAction.params?.let { params.putAll(it) }
            params["data"] = data
            scanAction.params = params

            viewModelScope.launch {
                try {
                    // On error this logs, shows a red border and clears pendingScanData. The flow
                    // then ends empty, so the null branch below sets red again.
                    val output = appScriptsExecutor.executeAppScriptFlow<Any>(scanAction)
                        .catch { error ->
                            Logger.logError(error, "scanner_nav.scan result error")
                            _state.update {
                                it.copy(
                                    isLoading = false,
                                    borderColor = BorderColor.Red,
                                )
                            }
                            pendingScanData = null
                        }
                        .firstOrNull()
                    if (output != null) {
                        val scanResultData: ScanResult? = runCatching {
                            ObjectMapperFactory.getObjectMapper().convertValue(
                                output,
                                ScanResultTypeRef()
                            )
                        }.getOrNull()
                        // The sheet hides when parsing failed or both headerCardBlock and nav are
                        // null. The border is red only for borderColor "red" and green otherwise,
                        // so a null result gives HIDDEN and Green.
                        _state.update {
                            it.copy(
                                isLoading = false,
                                sheetVisibility = if (scanResultData?.headerCardBlock == null && scanResultData?.nav == null)
                                    BottomSheetVisibility.HIDDEN else BottomSheetVisibility.COLLAPSED,
                                borderColor = if (scanResultData?.borderColor == "red") BorderColor.Red else BorderColor.Green
                            )
                        }
                        scanResultData?.let {
                            _scanResults.emit(it)
                        }
                    } else {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                borderColor = BorderColor.Red,
                            )
                        }
                    }
                    // Runs after success, empty output and script error alike, so every completed
                    // scan ends with a border reset.
                    scheduleBorderReset()
                } catch (e: Exception) {
                    // Failures here are not reported; script errors are handled in catch above
                }
            }
        } catch (e: Exception) {
            _state.update {
                it.copy(
                    isLoading = false,
                )
            }
            pendingScanData = null
        }
    }

    /**
     * Replaces any running timer, so after 3 seconds the border returns to None. pendingScanData
     * stays set, so the same code is still ignored.
     */
    private fun scheduleBorderReset() {
        scanJob?.cancel()
        scanJob = null
        scanJob = viewModelScope.launch {
            delay(3.seconds)
            _state.update {
                it.copy(
                    borderColor = BorderColor.None
                )
            }
        }
    }

    /**
     * Builds the view model with the registry's SavedStateHandle and the app context's connection
     * provider. The cast is unchecked, so a ScannerViewModel is returned for any modelClass.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        bundle: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, bundle) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            @Suppress("UNCHECKED_CAST")
            return ScannerViewModel(
                ServiceLocator.getEventRepository(),
                ServiceLocator.getAppScriptsExecutor(),
                ConnectionStateProvider(MainApplication.appContext()),
                handle,
            ) as T
        }
    }
}
