package o

import android.content.Context
import android.graphics.Canvas

/**
 * Only drawing dispatch is overridden; measuring and layout stay with ChildViewContainer.
 */
class NonDrawingViewContainer(context: Context) : ChildViewContainer(context) {
    // Skips the default drawing of the children
    override fun dispatchDraw(canvas: Canvas) {}

    override fun dispatchGetDisplayList() {}
}
