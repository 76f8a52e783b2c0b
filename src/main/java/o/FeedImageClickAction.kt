/*
 * Click handler that, when the view has an activity, opens a fullscreen video if title is
 * non-empty, otherwise a fullscreen image of the painter's request data.
 */
package o

import android.view.View
import coil.compose.AsyncImagePainter
import com.prirero.android.helpers.FeedHelper

internal class FeedImageClickAction(private val view: View, private val title: String?, private val contentDescription: String?, private val ui: AsyncImagePainter) :
        Function0<Unit> {
    override fun invoke() {
        val activity = view.activity
        // When view.activity yields null, the click does nothing.
        if (activity != null) {
            if (!title.isNullOrEmpty()) {
                FeedHelper.openFullscreenVideo(activity, contentDescription, VideoSource.fromUrl(title))
            } else {
                FeedHelper.openFullscreenImage(view, ui.request.data.toString())
            }
        }
    }
}
