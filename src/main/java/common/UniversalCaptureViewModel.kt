package common

import android.os.Bundle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.functions.ShowUniversalCaptureFunction
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the universal capture screen shows: its tabs, the sheet events still to handle, the sheet's peek. */
data class UniversalCaptureUiState(
    val tabs: List<UniversalCaptureTab> = UniversalCaptureTab.values().toList(),
    val events: List<UniversalCaptureEvent> = emptyList(),
    val peekHeight: Dp = 0.dp,
    /** The last code scanned or typed, and the pages the document scanner returned. */
    val scannedData: String? = null,
    val ocrImages: List<InputImage> = emptyList(),
    val isLoading: Boolean = false,
)

/**
 * The universal capture screen's model. A scanned or typed code runs the screen's "scan" app
 * script (its parameters' actions, as the scanner screen's) with the code as "data"; the script's
 * answer is a scan result that the screen's inner navigation opens, and the sheet expands for it.
 */
class UniversalCaptureViewModel(
    params: Map<String, Any?>,
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor(),
) : ViewModel() {

    private val actions: ScannerNavDoc.Actions =
        params["actions"]?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, ScannerNavDoc.Actions::class.java) }
            ?: ScannerNavDoc.Actions()

    private val _uiState = MutableStateFlow(UniversalCaptureUiState())
    val uiState: StateFlow<UniversalCaptureUiState> = _uiState.asStateFlow()

    private val _navigationEvents = MutableSharedFlow<ScanResult>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<ScanResult> = _navigationEvents.asSharedFlow()

    private var nextEventId = 0L

    fun onQRCodeScanned(code: String) {
        // A code arriving while the last one is still looked up is dropped.
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(scannedData = code, isLoading = true) }
        val scan = actions.scan
        scan.params = (scan.params.orEmpty() + ("data" to code))
        viewModelScope.launch {
            val output = appScriptsExecutor.executeAppScriptFlow<Any>(scan)
                .catch { Logger.logError(it, "universal_capture scan result error") }
                .firstOrNull()
            val result = output?.let {
                runCatching { ObjectMapperFactory.getObjectMapper().convertValue(it, ScanResult::class.java) }.getOrNull()
            }
            _uiState.update { it.copy(isLoading = false, peekHeight = if (result != null) 120.dp else 0.dp) }
            if (result != null) {
                _navigationEvents.emit(result)
                sendEvent(if (result.isExpandNav) UniversalCaptureEvent.ExpandBottomSheet(nextEventId++) else UniversalCaptureEvent.CollapseBottomSheet(nextEventId++))
            }
        }
    }

    /** The document scanner's pages, kept for the sheet; the sheet opens to show them. */
    fun setOcrImages(images: List<InputImage>) {
        _uiState.update { it.copy(ocrImages = images) }
        sendEvent(UniversalCaptureEvent.ExpandBottomSheet(nextEventId++))
    }

    fun onEventConsumed(id: Long) {
        _uiState.update { state -> state.copy(events = state.events.filterNot { it.id == id }) }
    }

    private fun sendEvent(event: UniversalCaptureEvent) {
        _uiState.update { it.copy(events = it.events + event) }
    }

    class Factory(owner: SavedStateRegistryOwner, private val bundle: Bundle?) : AbstractSavedStateViewModelFactory(owner, bundle) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val params = bundle?.getSerializable(ShowUniversalCaptureFunction.BUNDLE_PARAMS) as? Map<String, Any?> ?: emptyMap()
            @Suppress("UNCHECKED_CAST")
            return UniversalCaptureViewModel(params) as T
        }
    }
}

/** The sheet moves the screen asks for; each is handled once, then consumed by its id. */
sealed class UniversalCaptureEvent(val id: Long) {
    class ExpandBottomSheet(id: Long) : UniversalCaptureEvent(id)
    class CollapseBottomSheet(id: Long) : UniversalCaptureEvent(id)
}
