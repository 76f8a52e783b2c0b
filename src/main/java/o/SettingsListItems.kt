/*
 * A single stateless settings row: the caller holds the selected flag and the handler, so a redraw
 * with new values changes the row.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SettingsListItems {
    /** One row of a settings list: its text, with a check mark while selected; a tap runs [onClick]. */
    @Composable
    fun SettingsListItem(text: String, selected: Boolean, onClick: () -> Unit) {
        // clickable is applied before padding, so taps on the padded margin also count.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all the width the icon leaves, pinning the check mark to
            // the end.
            Text(text, Modifier.weight(1f))
            if (selected) Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
