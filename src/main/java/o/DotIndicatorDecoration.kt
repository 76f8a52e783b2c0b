/*
 * Draws a row of page dots over a RecyclerView, centered in its top padding, and highlights the
 * dot for the first visible item. onDrawOver works out the dot count from the adapter size and
 * paints every dot inactive through drawInactiveDots. It then asks the layout manager for the
 * first visible position and paints one active circle on top. Radius, spacing and stroke are
 * converted from dp with the system display density.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class DotIndicatorDecoration : RecyclerView.ItemDecoration() {

    private var dotSpacing = (4 * Resources.getSystem().displayMetrics.density).toInt()

    private val radius = (4 * Resources.getSystem().displayMetrics.density).toInt().toFloat()

    private val strokeWidth = (1 * Resources.getSystem().displayMetrics.density).toInt().toFloat()

    private val inactivePaint = Paint()

    private val activePaint = Paint()

    private val selectedColor: Int = Color.WHITE

    private val unselectedColor: Int = Color.GRAY

    init {
        inactivePaint.strokeCap = Paint.Cap.ROUND
        inactivePaint.strokeWidth = strokeWidth
        inactivePaint.style = Paint.Style.FILL
        inactivePaint.isAntiAlias = true
        inactivePaint.color = unselectedColor

        activePaint.strokeCap = Paint.Cap.ROUND
        activePaint.strokeWidth = strokeWidth
        activePaint.style = Paint.Style.FILL
        activePaint.isAntiAlias = true
        activePaint.color = selectedColor
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter ?: return
        // An empty adapter makes this -1, so gapCount becomes -1 and dotCount 0, and no dots are
        // drawn. Example: 10 items give 9, then gapCount 2 + 1 = 3, and 4 dots.
        val itemCount = adapter.itemCount - 1
        // One dot for the first item, then one per started group of four items after it
        val gapCount = itemCount / 4 + min(1, itemCount % 4)
        val dotCount = gapCount + 1
        val totalLength = radius * 2 * dotCount
        val paddingBetweenItems = gapCount.coerceAtLeast(0) * dotSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // Centers the row horizontally: each dot takes 2 * radius and each gap takes dotSpacing.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2.0f
        val indicatorPosY = parent.paddingTop / 2.0f

        // Inactive dots are drawn first so that the active circle drawn later covers one of them.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, dotCount)
        val layoutManager = parent.layoutManager
        val firstVisibleItemPos = when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            else -> {
                return
            }
        }
        if (firstVisibleItemPos == RecyclerView.NO_POSITION) {
            return
        }
        // If the view at that position is not laid out, only the highlight is skipped, because the
        // inactive row is already drawn.
        layoutManager?.findViewByPosition(firstVisibleItemPos)
                ?: return
        // Position 0 lights dot 0, positions 1 to 4 light dot 1, and positions 5 to 8 light dot 2.
        val pos = if (firstVisibleItemPos == 0) 0 else (firstVisibleItemPos - 1) / 4 + 1
        // This is the center x of dot pos. For pos 2 it is start + radius + 2 * (2 * radius +
        // dotSpacing).
        val highlightStart = (indicatorStartX + radius / 1.0f) + (radius * 2 + dotSpacing) * pos
        c.drawCircle(highlightStart, indicatorPosY, radius, activePaint)
    }

    /**
     * Draw inactive dot indicators
     */
    private fun drawInactiveDots(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, dotCount: Int) {
        var xCoordinate = indicatorStartX + radius
        for (i in 0 until dotCount) {
            c.drawCircle(xCoordinate, indicatorPosY, radius, inactivePaint)
            xCoordinate += radius * 2 + dotSpacing
        }
    }
}
