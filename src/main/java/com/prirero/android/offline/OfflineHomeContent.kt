package com.prirero.android.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.prirero.android.spotmanmenu.ItemRowTargetsAction
import o.OfflineHomeState
import o.Translator

/**
 * Composable body for the offline home screen. The header image, offline notice card and the
 * offline menu rows are stacked in one column, and colors switch on isOnline.
 */
@Composable
internal fun OfflineHomeContent(
    parameters: OfflineHomeState,
    isOnline: Boolean,
    strings: Translator,
    color1: Color,
    color2: Color,
    onRetry: () -> Unit,
) {
    val context = LocalContext.current
    Column {
        // Header image, loaded without the memory cache; the disk cache is read-only, so the
        // image may be read from a disk entry stored under its URL but is never written.
        val request = ImageRequest.Builder(context)
            .data(parameters.bannerUrl)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCacheKey(parameters.bannerUrl)
            .diskCachePolicy(CachePolicy.READ_ONLY)
            .size(Size.ORIGINAL)
            .scale(Scale.FIT)
            .build()
        val painter = rememberAsyncImagePainter(request)
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // While the image is not loaded, the height is capped by its aspect ratio at the screen
        // width, in whole dp, and 45 dp when that is unknown.
        val loaded = painter.state is AsyncImagePainter.State.Success
        val intrinsic = painter.intrinsicSize
        val maxHeight = if (intrinsic.isSpecified && intrinsic.width > 0f && intrinsic.height > 0f) {
            (screenWidthDp * intrinsic.height / intrinsic.width).toInt()
        } else {
            45
        }
        Image(
            painter,
            null,
            if (loaded) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().heightIn(45.dp, maxHeight.dp),
            contentScale = ContentScale.FillWidth
        )

        // Card holding the offline notice
        Column(
            Modifier.padding(top = 12.dp)
                .background(if (isOnline) Color(0xFF242427) else Color.White)
                .padding(16.dp)
        ) {
            Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(com.prirero.android.R.drawable.ic_offline),
                    null,
                    Modifier.padding(end = 12.dp).size(36.dp),
                    tint = if (isOnline) Color(0xFFE5E5EB) else Color(0xFFBDBDC1)
                )
                Text(
                    strings.translate("offline.notification.title"),
                    color = if (isOnline) Color(0xFFE5E5EB) else Color(0xFF1A1A1A),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                strings.translate("offline.home.message"),
                Modifier.padding(bottom = 12.dp),
                color = if (isOnline) Color(0xFFB0B0B8) else Color(0xFF4E4E4E),
                fontSize = 14.sp
            )
            Button(
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(color1, color2, Color.Transparent, color2)
            ) {
                OfflineHomeAction(strings, color2, parameters)
            }
        }

        // The offline menu rows sit below the card with 12 dp of padding; a tap runs the row's targets.
        Column(Modifier.padding(top = 12.dp)) {
            for (row in parameters.navigationElements) {
                Box(Modifier.fillMaxWidth().clickable(onClick = ItemRowTargetsAction(row, context))) {
                    row.Content(false, false)
                }
            }
        }
    }
}

/** The retry button's content: a spinner while the view model reloads, else the refresh label. */
@Composable
private fun OfflineHomeAction(strings: Translator, color: Color, parameters: OfflineHomeState) {
    if (parameters.refreshing) {
        CircularProgressIndicator(Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
    } else {
        Text(strings.translate("offline.notification.refresh"), color = color)
    }
}
