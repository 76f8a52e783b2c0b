package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Built once on first access; horizontalSpacing is read only then.
 */
object ScreenPadding {
    // Horizontal spacing only, no vertical padding
    @JvmStatic
    val horizontal: PaddingValues = PaddingValues(horizontal = horizontalSpacing, vertical = 0.dp)
}
