/*
 * Draws agenda row dividers for a RecyclerView backed by AgendaDayRecyclerAdapter, using a
 * separate drawable under the row whose id matches findCurrentOrNextSessionId. getItemOffsets
 * reserves space below each row, and onDrawOver paints over the children at the bottom of each
 * row's decorated bounds. Both recompute the target id on every call. Both do nothing for other
 * adapters or for views without an adapter position.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.eventspace.R
import kotlin.math.roundToInt

class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val dividerCurrentSession: Drawable
    private val bounds = Rect()
    private val leftMargin: Int
    private val bulletSize: Int

    init {
        divider = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda)!!
        dividerCurrentSession = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda_current)!!
        leftMargin = (context.resources.getDimension(R.dimen.agenda_divider_margin_left)).roundToInt()
        // The highlighted divider starts bulletSize pixels further left than plain ones.
        bulletSize = dividerCurrentSession.intrinsicHeight
    }

    /**
     * Draw different divider after the current time reference point. This allows to mark a (current/future) session.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return

        // Paired with restore below so the clipRect does not affect later drawing on the canvas.
        c.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            // Example: paddingLeft 48, leftMargin 16 and bulletSize 12 give left 32 and a clip
            // starting at x 20, so the highlighted divider is not cut off.
            left = parent.paddingLeft - leftMargin
            right = parent.width - parent.paddingRight

            c.clipRect(left - bulletSize, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = leftMargin
            right = parent.width
        }

        val childCount = parent.childCount

        // Looked up once per pass rather than per child, since it scans the adapter snapshot.
        val nextOrCurrentSessionId = adapter.findCurrentOrNextSessionId()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            val position = parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
                    ?: continue

            // Adding translationY keeps each divider with its row while it animates.
            val bottom = bounds.bottom + child.translationY.roundToInt()

            val row = adapter.peek(position)

            if (nextOrCurrentSessionId == row?.id) {
                val top = bottom - dividerCurrentSession.intrinsicHeight

                dividerCurrentSession.setBounds(left - bulletSize, top, right, bottom)

                dividerCurrentSession.draw(c)
            } else {
                val top = bottom - divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)

                divider.draw(c)
            }
        }

        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return

        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return

        val nextOrCurrentSessionId = adapter.findCurrentOrNextSessionId()
        val row = adapter.peek(position)

        if (nextOrCurrentSessionId == row?.id) {
            // Only half the height is reserved. With height 12, 6 px sit below the row, and
            // onDrawOver draws from bottom minus 12, so the upper 6 px overlap the row.
            outRect.set(0, 0, 0, dividerCurrentSession.intrinsicHeight / 2)
        } else {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }
}
