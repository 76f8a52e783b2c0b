/*
 * Shows a Coil-loaded feed image and, for video items, an optional play icon. One painter is built
 * from a request for resolveUrl(title); SubcomposeAsyncImage uses that request as its model, draws
 * the same painter, and AspectRatioProvider reads its state for the ratio. A load error reported
 * by the listener or by onState clears isImageVisible, removing the image. A non-empty
 * contentDescription marks a video, forcing 16:9, allowing the play icon and sending clicks to
 * fullscreen video.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.Size
import com.prirero.android.R
import o.ImageLoader.resolveUrl

@Composable
fun FeedImage(
    title: String,
    contentDescription: String?,
    imageUrl: String?,
    aspectRatio: Float?,
    isFullscreenPlayButton: Boolean = false
) {
    // Keyed on title, so a new title resets visibility to true; once false it stays false for that
    // title.
    var isImageVisible by remember(title) { mutableStateOf(true) }
    val context = LocalContext.current
    // Size.ORIGINAL keeps the source dimensions, so intrinsicSize gives the real width-to-height
    // ratio used for layout.
    val ui = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(resolveUrl(title))
            .scale(Scale.FILL)
            .size(Size.ORIGINAL)
            .listener(object : ImageRequest.Listener {
                override fun onStart(uiParam: ImageRequest) {}

                override fun onCancel(uiParam: ImageRequest) {}

                override fun onError(
                    uiParam: ImageRequest,
                    result: ErrorResult
                ) {
                    // Hides the image on failure, so nothing is laid out for it.
                    isImageVisible = false
                }

                override fun onSuccess(
                    uiParam: ImageRequest,
                    metadata: SuccessResult
                ) {
                }
            })
            .build()
    )
    val view = LocalView.current

    if (isImageVisible) {
        SubcomposeAsyncImage(
            model = ui.request,
            contentDescription = null,
            onState = { state ->
                if (state is AsyncImagePainter.State.Error) {
                    // Second error path through the subcomposed image's own state; either path
                    // alone is enough to hide the image.
                    isImageVisible = false
                }
            }
        ) {
            // derivedStateOf reads the painter state, so ratio updates when loading succeeds. For
            // a non-video, a 1200x800 image gives 1.5 and is used; 600x900 gives about 0.67, so
            // the passed aspectRatio, or 1 if null, applies.
            val ratio by remember(ui.request) { derivedStateOf(AspectRatioProvider(ui)) }
            // The click action receives contentDescription as its title and imageUrl as its
            // contentDescription; ResultConsumer hides this node from accessibility services.
            SubcomposeAsyncImageContent(
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clickable(onClick = FeedImageClickAction(view, contentDescription, imageUrl, ui))
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    // Videos use 16:9; otherwise the loaded image's ratio when wider than tall, else the given one
                    .aspectRatio(
                        if (!contentDescription.isNullOrEmpty()) 16f / 9f
                        else if (ratio > 1f) ratio
                        else aspectRatio ?: 1f
                    )
                    .semantics(properties = ResultConsumer)
                    .testTag("image"),
                painter = ui,
                contentDescription = null
            )
        }
    }

    // Sits outside the visibility check, so the icon still shows when the image failed to load.
    if (isFullscreenPlayButton && !contentDescription.isNullOrEmpty()) {
        val iconPlay = painterResource(R.drawable.ic_play)

        Icon(
            painter = iconPlay,
            contentDescription = "Play full screen video",
            tint = Color.White,
            modifier = Modifier.size(56.dp).background(Color(0x61000000), CircleShape)
        )
    }
}
