/*
 * Turns Diagnostics screen actions into repository updates and one-shot view events. The section
 * content is the repository's own flow, and the repository is asked to reload once, when the
 * ViewModel is built. Setting actions call updateSetting, and its boolean result picks either a
 * key-specific message or a generic error. Commands emit an event, launch a coroutine that emits
 * two events in order, or clear an HTTP cache. Events go through a shared flow with no replay, so
 * any event emitted while no collector is subscribed is lost.
 */
package o

import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import androidx.lifecycle.ViewModel
import o.DebugMenuInteractor
import o.DebugMenuSection
import o.DebugMenuState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Diagnostics screen.
 *
 * Exposes the [stagedContent] state and one-shot [events], and handles
 * [DiagnosticsAction]s through [onAction].
 */
class DiagnosticsViewModel(
    private val repository: DebugMenuInteractor = DebugMenuState(),
) : ViewModel() {

    // ── State ────────────────────────────────────────────────────────────

    /** The content provided by the repository. */
    val stagedContent: StateFlow<List<DebugMenuSection>> = repository.sections()

    // ── One-Shot Events ──────────────────────────────────────────────────

    private val _events = MutableSharedFlow<DiagnosticsEvent>(extraBufferCapacity = 1)

    /** One-shot events for the view. */
    val events: SharedFlow<DiagnosticsEvent> = _events.asSharedFlow()

    init {
        repository.reload()
    }

    // ── Intent Handler ───────────────────────────────────────────────────

    /**
     * Handles an action from the view.
     */
    fun onAction(action: DiagnosticsAction) {
        when (action) {

            is ValueCheck -> {
                // On a true result, the key's message is shown if messageFor has one; for example,
                // EnableDebugging gives the restart hint. Other keys show nothing.
                val isValid = repository.updateSetting(action.key, action.value)
                if(isValid){
                    messageFor(action.key)
                        ?.let { _events.tryEmit(ShowMessage(it)) }
                }else{
                    // tryEmit never suspends, so if a slow collector leaves the one-slot buffer
                    // full, this event is dropped.
                    _events.tryEmit(ShowMessage("Unknown error"))
                }
            }

            is KeyCommand -> {
                // Any key not listed below falls to the else branch and shows "Operation not
                // supported".
                when (action.key) {

                    DiagnosticsKey.ReloadNotifications ->
                        _events.tryEmit(ReloadRequested)

                    DiagnosticsKey.CreateDeviceStatusDoc ->{
                        // The coroutine lets emit suspend, so both events reach the flow in order.
                        // Two tryEmit calls could drop the second event once the single extra
                        // buffer slot is taken.
                        viewModelScope.launch {
                            _events.emit(StartCreatingDeviceStatus)
                            messageFor(action.key)?.let {
                                _events.emit(ShowMessage(it))
                            }
                        }
                    }

                    DiagnosticsKey.ClearNetworkCache ->{
                        // No event or message follows; if the client has no cache, nothing happens
                        // at all.
                        val httpCache = httpClient().cache

                        httpCache
                            ?.let{ cache ->
                                // Evict all entries from the cache
                                cache.evictAll()
                            }
                    }

                    DiagnosticsKey.ClearAppData ->
                        _events.tryEmit(ClearAppDataRequested)

                    DiagnosticsKey.AppSettings ->
                        _events.tryEmit(NavigateToSettings(Destination.Settings))

                    else ->
                        _events.tryEmit(ShowMessage("Operation not supported"))

                }
            }

            is ValueUpdate -> {
                // This is the same handling as ValueCheck: the result of updateSetting picks the
                // key's message or "Unknown error".
                val isValid = repository.updateSetting(action.key, action.value)
                if(isValid){
                    messageFor(action.key)
                        ?.let { _events.tryEmit(ShowMessage(it)) }
                }else{
                    _events.tryEmit(ShowMessage("Unknown error"))
                }
            }
        }
    }

    /**
     * Returns the message shown for a key, or null if there is none.
     */
    private fun messageFor(key: DiagnosticsKey): String? = when (key) {

        // Keys not listed here return null, so callers emit no message for them.
        DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
        DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
        DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"

        else ->null
    }
}
