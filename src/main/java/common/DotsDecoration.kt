/*
 * Draws page dots over a RecyclerView: one circle per adapter item, in a centred row 8dp above its
 * bottom edge, and nothing when there are fewer than two items.
 */
package common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** One dot per page of the call's grid under its pages, the first page's dot filled. */
class DotsDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val pages = parent.adapter?.itemCount ?: 0
        if (pages < 2) return
        val density = parent.resources.displayMetrics.density
        val radius = 3 * density
        val gap = 12 * density
        // Centres the row; e.g. 3 pages, density 2 and width 400 give gap 24 and startX (400 - 48)
        // / 2 = 176, so dots at 176, 200 and 224.
        val startX = (parent.width - gap * (pages - 1)) / 2f
        val y = parent.height - 8 * density
        for (i in 0 until pages) {
            paint.style = if (i == 0) Paint.Style.FILL else Paint.Style.STROKE
            c.drawCircle(startX + i * gap, y, radius, paint)
        }
    }
}
