package com.prirero.android.modules.qrscanner

/**
 * Where the scan result sheet stands.
 */
enum class BottomSheetVisibility {
    EXPANDED,
    COLLAPSED,
    HIDDEN
}
