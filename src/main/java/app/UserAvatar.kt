package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/** A person's round picture; with no picture, their initials on the accent colour when shown. */
@Composable
fun UserAvatar(size: Dp, painter: Painter?, initials: String, showInitials: Boolean) {
    val colors = LocalAppColors.current
    Box(
        Modifier.size(size).clip(CircleShape).background(if (painter == null && showInitials) colors.accent else colors.divider),
        contentAlignment = Alignment.Center
    ) {
        if (painter != null) {
            Image(painter, contentDescription = null, modifier = Modifier.size(size), contentScale = ContentScale.Crop)
        } else if (showInitials) {
            Text(initials, color = colors.background, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** The first letters of the first two words of a name, in capitals: "Grace Hopper" gives "GH". */
fun getInitials(name: String): String =
    name.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
