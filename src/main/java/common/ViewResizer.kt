package common

import android.view.View

/** Resizes a collapsed view back to its full height. */
object ViewResizer {

    @JvmStatic
    fun expand(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
