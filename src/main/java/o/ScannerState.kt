package o

import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/**
 * What the scanner screen shows: its pages, the user's own code, the result sheet and the scan
 * window's feedback.
 */
data class ScannerState(
    val title: String? = null,
    val qrData: String? = null,
    val qrImageUrl: String? = null,
    val screens: List<ScannerScreen> = emptyList(),
    val sheetVisibility: BottomSheetVisibility = BottomSheetVisibility.HIDDEN,
    val isConnected: Boolean = true,
    val isLoading: Boolean = false,
    val borderColor: BorderColor = BorderColor.None,
)
