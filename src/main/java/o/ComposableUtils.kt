/*
 * Draws a top app bar. updateLayout turns a plain string title into single-line Text and hands
 * everything to updateLayoutInternal. That function looks up a remembered style built from
 * LocalStrings and LocalPalette, and uses it for any color left null and for the back button's
 * label.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

@Composable
fun updateLayout(
    title: String = "",
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    onClick: (() -> Unit)? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    icon: ImageVector = Icons.Default.ArrowBack,
    content: @Composable RowScope.() -> Unit = {}
) {
    // The title stays on one line and is cut with an ellipsis, so a long title is shortened
    // instead of wrapping.
    updateLayoutInternal(
        title = { Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1) },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onClick = onClick,
        elevation = elevation,
        icon = icon,
        content = content
    )
}

/**
 * Takes the title as a composable, so callers can put any content there instead of plain text.
 */
@Composable
fun updateLayoutInternal(
    title: @Composable () -> Unit,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    onClick: (() -> Unit)? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    icon: ImageVector = Icons.Default.ArrowBack,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Read once per composition so both colors and the back label come from the same style.
    val style = rememberTopBarStyle()
    TopAppBar(
        title = title,
        // The back button is only shown when a click handler is given
        navigationIcon = if (onClick != null) {
            {
                IconButton(onClick = onClick) {
                    // The description comes from the "general.back" entry of LocalStrings, so
                    // screen readers announce the back button in the current strings.
                    Icon(icon, contentDescription = style.backLabel)
                }
            }
        } else null,
        actions = content,
        backgroundColor = backgroundColor ?: style.backgroundColor,
        contentColor = contentColor ?: style.contentColor,
        elevation = elevation
    )
}

@Composable
private fun rememberTopBarStyle(): TopBarStyle {
    val strings = LocalStrings.current
    val palette = LocalPalette.current
    // Keyed on the current strings and palette, so the style is rebuilt when
    // LocalStrings or LocalPalette changes.
    return remember(strings, palette) {
        // Arguments are in order background color, content color, back label.
        TopBarStyle(palette.barBackground, palette.barContent, strings.text("general.back"))
    }
}
