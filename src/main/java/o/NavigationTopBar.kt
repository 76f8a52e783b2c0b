package o

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The top bar of a Compose screen: its title and a back arrow that runs [onBack]. */
@Composable
fun NavigationTopBar(title: String, backgroundColor: Color, contentColor: Color, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "back")
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}
