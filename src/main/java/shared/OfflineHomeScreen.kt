/*
 * Lays out the offline home screen and a title bar that callers can reuse. The screen stacks a
 * title row over a scrolling area. The title row holds the caller's title slot and a close button
 * that calls onClose. The scrolling area holds OfflineHomeContent, which gets the state, dark mode
 * flag, the app's translator, the navigation bar colours and onRetry.
 */
package shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.offline.OfflineHomeContent
import common.ServiceLocator
import o.OfflineHomeState

/**
 * The offline home: the screen title with a close button above the offline content, whose retry
 * button takes the navigation bar's colours.
 */
@Composable
fun OfflineHomeScreen(
    uiState: OfflineHomeState,
    isDarkMode: Boolean,
    navigationBarColor: Color,
    navigationBarTextColor: Color,
    hostView: ComposeView,
    onClose: () -> Unit,
    title: @Composable () -> Unit,
    onRetry: () -> Unit,
) {
    // Black in dark mode, a light grey otherwise; the column fills the whole screen.
    Column(Modifier.fillMaxSize().background(if (isDarkMode) Color.Black else Color(0xFFF3F3F3))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the title all the width the close button leaves, keeping the button
            // at the row's end.
            Box(Modifier.weight(1f)) { title() }
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, "close") }
        }
        // Only the content scrolls; the title row stays fixed above it.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            OfflineHomeContent(
                uiState, isDarkMode, ServiceLocator.getTranslator(), navigationBarColor, navigationBarTextColor, onRetry
            )
        }
    }
}

/** A screen's title bar: the text on the given colours. */
@Composable
fun ScreenTitle(text: String, backgroundColor: Color, textColor: Color, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier. Full width and the background are chained
    // after the caller's modifier.
    Box((modifier ?: Modifier).fillMaxWidth().background(backgroundColor)) {
        // The text sits inside 16 dp padding at 20 sp.
        androidx.compose.material.Text(text, androidx.compose.ui.Modifier.padding(16.dp), color = textColor, fontSize = 20.sp)
    }
}
