/*
 * Draws a Material top app bar with a back arrow that calls onBack and the title. The bar takes
 * backgroundColor and sits inside the given window insets. contentColor is passed to the bar and
 * also set directly on the text and the icon tint, so both use it even where a child would pick
 * its own colour.
 */
package o

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A screen's toolbar: a back button and the title, in the given colours. */
@Composable
fun PollToolbar(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    onBack: () -> Unit,
    windowInsets: WindowInsets,
) {
    TopAppBar(
        title = { Text(title, color = contentColor) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = contentColor)
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        windowInsets = windowInsets,
    )
}
