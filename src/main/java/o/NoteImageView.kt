/*
 * Inflates a layout into this FrameLayout and exposes its image, overlay and progress bar views as
 * public fields that callers set up directly.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

class NoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before init so it is already set when init inflates, because Kotlin runs
     * initializers in declaration order.
     */
    private val layoutRes: Int = com.prirero.android.R.layout.note_image_view

    @JvmField
    val imageView: ImageView
    @JvmField
    val overlay: View
    @JvmField
    val progressBar: ProgressBar

    init {
        inflate(context, layoutRes, this)
        // Each !! throws if the inflated layout lacks that id.
        imageView = findViewById<ImageView>(com.pspdfkit.R.id.image)!!
        overlay = findViewById<View>(com.prirero.android.R.id.overlay)!!
        progressBar = findViewById<ProgressBar>(com.prirero.android.R.id.progressBar)!!
    }
}
