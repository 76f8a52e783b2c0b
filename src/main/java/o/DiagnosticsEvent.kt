/*
 * Each event either carries data (a message text or a settings destination) or is a payload-free
 * request held as a single shared object.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

/** One-shot events DiagnosticsViewModel sends to the diagnostics screen. */
sealed class DiagnosticsEvent

data class ShowMessage(val message: String) : DiagnosticsEvent()

object ReloadRequested : DiagnosticsEvent()

object StartCreatingDeviceStatus : DiagnosticsEvent()

object ClearAppDataRequested : DiagnosticsEvent()

data class NavigateToSettings(val destination: Destination) : DiagnosticsEvent()
