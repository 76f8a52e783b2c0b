/*
 * Draws grouped list headers from a HeaderProvider onto a RecyclerView. getItemOffsets reserves a
 * gap above the first row of each section. onDrawOver then draws that section's header into the
 * gap, and draws the header of the top visible row's section at the top of the list. Header views
 * are built once per section index, measured and laid out, then reused from headerCache by offsets
 * and drawing alike. Only the measured height and a translated draw are used, so header views are
 * never attached to the list.
 */
package presenters

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each section's header above its first row and keeps the header of the top row's section
 * pinned to the top of the list, pushed up by the next section's header.
 */
class StickyHeaderDecoration(private val provider: HeaderProvider) : RecyclerView.ItemDecoration() {
    /** Measured header views by section; cleared when the sections change (search, filters). */
    val headerCache = HashMap<Int, View>()

    /**
     * Built on first use for a section, then reused until the cache is cleared.
     */
    private fun header(parent: RecyclerView, section: Int): View = headerCache.getOrPut(section) {
        provider.createHeaderView(parent, section).also { view ->
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            // Exact content width (list width minus horizontal padding) and unspecified height, so
            // the header takes its natural height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Laying out at the origin gives the view its size, so draw() renders it after draw()
            // translates the canvas.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    /**
     * Example: rows 3 and 4 in section 0 and row 5 in section 1 make row 5 a start. Row 0 starts
     * any section it is in, and a row with section -1 never does.
     */
    private fun startsSection(position: Int): Boolean {
        val section = provider.getSectionIndex(position)
        return section >= 0 && (position == 0 || provider.getSectionIndex(position - 1) != section)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            // The gap equals the header's height, so the header drawn above this row covers no
            // other row.
            outRect.top = header(parent, provider.getSectionIndex(position)).measuredHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The first loop draws every visible section start's header in the gap just above that
            // row.
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) continue
            val view = header(parent, provider.getSectionIndex(position))
            draw(c, view, left, (child.top - view.measuredHeight).toFloat())
        }
        // The sticky header belongs to the section of the first attached child, which may sit
        // partly above the top edge.
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        val section = provider.getSectionIndex(topPosition)
        if (section < 0) return
        val sticky = header(parent, section)
        // Rests at the top padding unless the next section's header would reach it.
        var y = parent.paddingTop
        for (i in 1 until parent.childCount) {
            val next = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(next)
            if (position == RecyclerView.NO_POSITION || !startsSection(position)) continue
            val nextHeight = header(parent, provider.getSectionIndex(position)).measuredHeight
            // Only the first later section start counts. Example: sticky height 40, next header 40
            // and next row top 60 give 60 - 40 - 40 = -20, so the sticky header slides 20 px above
            // the top.
            y = minOf(y, next.top - nextHeight - sticky.measuredHeight)
            break
        }
        // Drawn after the inline headers, so it covers the top row's own inline header.
        draw(c, sticky, left, y.toFloat())
    }

    /**
     * save/restore keeps the translation from leaking into the list's later drawing.
     */
    private fun draw(c: Canvas, view: View, left: Float, top: Float) {
        c.save()
        c.translate(left, top)
        view.draw(c)
        c.restore()
    }
}
