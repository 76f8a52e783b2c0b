package com.prirero.android.ui.diagnostics

/** Where the diagnostics screen sends the user outside the app (DiagnosticsActivity.openDestination). */
enum class Destination {
    LatestApp,
    Settings
}
