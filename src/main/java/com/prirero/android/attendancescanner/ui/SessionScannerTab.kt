package com.prirero.android.attendancescanner.ui

import com.prirero.android.R

/** The tabs of the session check-in screen: a title key and an icon each. */
enum class SessionScannerTab(val title: String, val resourceId: Int) {
    Dashboard("attendance_nav.dashboard", R.drawable.ic_session_dashboard),
    QrScanner("attendance_nav.scan", R.drawable.ic_universal_capture_qr),
    Search("attendance_nav.search", R.drawable.ic_search),
}

/** Where the participant sheet was opened from; sent with the check-in. */
enum class BottomSheetOpenSource { Scan, Lookup }

/** The action the participant sheet offers. */
enum class CheckInButtonType { CheckIn, Undo, CheckInWalkIn }

/** A participant's state for the session. */
enum class CheckInStatus { CheckedIn, NotCheckedIn, WalkIn, NotRegistered, NotTargeted }

/** Why the sheet offers no check-in. */
enum class DeniedReason { CapacityReached, NotTargeted, NotRegistered }

/** What a scan or a local validation found wrong. */
enum class ScannerError {
    InvalidCode,
    NotRegistered,
    AlreadyCheckedIn,
    CapacityReached,
    NotRegisteredButCanWalkIn,
    NotTargeted,
    Default,
}
