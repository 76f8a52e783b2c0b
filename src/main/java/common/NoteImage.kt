package common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * A note's image row: the picture over a background that shows when the row is selected, and a
 * spinner while the picture loads.
 */
class NoteImage(context: Context?) : FrameLayout(requireNotNull(context)) {

    val picBackgroundView = View(context).apply {
        background = ColorDrawable(Color.WHITE)
        visibility = View.GONE
    }

    val pic = ImageView(context).apply { adjustViewBounds = true }

    val progressBar = ProgressBar(context)

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        addView(picBackgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(pic, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
