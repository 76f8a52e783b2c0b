package com.prirero.android.ui.diagnostics

/**
 * The rows of the diagnostics screen: each setting, info line and command that o.DebugMenuState
 * lists and o.DiagnosticsViewModel handles.
 */
enum class DiagnosticsKey {
    CreateDeviceStatusDoc,
    OverrideDsUrlEnabled,
    DsUrl,
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,
    ShowScan,
    AdminMode,
    AppSettings,
    ReloadNotifications,
    AppLogs,
    DisableAppLock,
    EnableDebugging,
    ClearNetworkCache,
    ClearAppData
}
