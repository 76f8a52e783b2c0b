/*
 * Snaps a RecyclerView, measured through a horizontal AxisHelper, so that the snappable item
 * nearest the container center ends up centered. attachToRecyclerView must run with a non-null
 * view before findSnapView or findTargetSnapPosition, because both look up view holders through
 * the stored view. Both measure child centers against the container center using a cached helper
 * that is rebuilt whenever the layout manager changes, and calculateDistance then gives the
 * horizontal offset to scroll. A fling picks the nearest snappable child on the fling side of
 * center, or steps one item past the child on the other side.
 */
package o

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ThrowingCaller : SnappingHelper() {
    /**
     * Built lazily by helperFor for the most recent layout manager it was given.
     */
    private lateinit var helper: AxisHelper
    private var recyclerView: RecyclerView? = null
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Kept so the snappable checks can map child views back to their view holders; those
        // lookups use !! and so throw if this is null.
        this.recyclerView = recyclerView
    }

    override fun calculateDistance(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val helper = helperFor(layoutManager)
        // Scrolls so the target's center lands on the container center; the vertical component is
        // always 0.
        val childCenter = helper.decoratedStart(targetView) + helper.decoratedMeasurement(targetView) / 2
        val containerCenter = helper.startAfterPadding() + helper.totalSpace() / 2
        // Example: start padding 0 and total space 1000 give a center of 500; a child starting at
        // 420 and 200 wide has center 520, so the result is [20, 0].
        return intArrayOf(childCenter - containerCenter, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        val helper = helperFor(layoutManager)
        var closestChild: View? = null
        val containerStart = helper.startAfterPadding()
        val containerCenter = containerStart + helper.totalSpace() / 2
        // Starts at the largest Int so the first snappable child always becomes the candidate;
        // ties keep the earlier child because the comparison is strict.
        var absClosestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            // Children whose view holders are not snappable are skipped; if none qualify, the
            // result is null.
            if (child == null || !isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                continue
            }
            val childDistance = Math.abs(
                (helper.decoratedStart(child) + helper.decoratedMeasurement(child) / 2
                        - containerCenter)
            )
            if (childDistance < absClosestDistance) {
                absClosestDistance = childDistance
                closestChild = child
            }
        }
        return closestChild
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        val helper = helperFor(layoutManager)
        var closestBefore: View? = null
        // distanceBefore tracks the largest non-positive center offset and distanceAfter the
        // smallest non-negative one.
        var distanceBefore = Int.MIN_VALUE
        var closestAfter: View? = null
        var distanceAfter = Int.MAX_VALUE

        // Find estimated position of snap target.
        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            if (child == null || !isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                continue
            }
            val distance = helper.decoratedStart(child) + helper.decoratedMeasurement(child) / 2 -
                    (helper.startAfterPadding() + helper.totalSpace() / 2)
            // A child exactly at the center has distance 0 and so counts as both before and after.
            if (distance <= 0 && distance > distanceBefore) {
                distanceBefore = distance
                closestBefore = child
            }
            if (distance >= 0 && distance < distanceAfter) {
                distanceAfter = distance
                closestAfter = child
            }
        }
        val forwardDirection: Boolean
        // Direction comes from the axis the layout manager scrolls on; a zero velocity counts as
        // backward.
        forwardDirection = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
        if (forwardDirection && closestAfter != null) {
            return layoutManager.getPosition(closestAfter)
        }
        if (!forwardDirection && closestBefore != null) {
            return layoutManager.getPosition(closestBefore)
        }
        // With no child on the fling side, the child on the other side becomes the base for a
        // one-item step; with neither, there is no target.
        val visibleView = (if (forwardDirection) closestBefore else closestAfter) ?: return RecyclerView.NO_POSITION
        val visiblePosition = layoutManager.getPosition(visibleView)
        val itemCount2 = layoutManager.itemCount
        var vectorProvider: RecyclerView.SmoothScroller.ScrollVectorProvider? = null
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            vectorProvider = layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider
        }
        var reverseLayout = false
        if (vectorProvider != null) {
            val vector = vectorProvider.computeScrollVectorForPosition(itemCount2 - 1)
            // A negative vector toward the last item means positions grow toward the start, so the
            // step direction is mirrored.
            if (vector != null && (vector.x < 0 || vector.y < 0)) {
                reverseLayout = true
            }
        }
        // Step one item away from the visible view, mirrored for reversed layouts.
        val targetPosition = visiblePosition + if (forwardDirection == reverseLayout) -1 else 1
        // Example: visible position 5 with a forward fling in a normal layout gives 6; position 0
        // with a backward fling gives -1, which is out of range and yields NO_POSITION.
        return if (targetPosition < 0 || targetPosition >= itemCount) {
            RecyclerView.NO_POSITION
        } else targetPosition
    }

    private fun isSnappable(
        viewHolder: RecyclerView.ViewHolder?
    ): Boolean {
        if (viewHolder is StaticItemAdapter.StaticViewHolder) {
            return true
        }
        // Bound view holders snap only when they carry an item not flagged excludedFromSnap; any
        // other holder type, or null, is not snappable.
        return viewHolder is BoundItemAdapter.BoundViewHolder && viewHolder.boundItem != null && !viewHolder.boundItem!!.excludedFromSnap
    }

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): AxisHelper {
        // The helper is rebuilt when the layout manager changes, so measurements use the current
        // one.
        if (!this::helper.isInitialized) {
            this.helper = AxisHelper.createHorizontal(layoutManager)
        } else if (this.helper.layoutManager() != layoutManager) {
            this.helper = AxisHelper.createHorizontal(layoutManager)
        }
        return this.helper
    }
}
