/*
 * The base class for snapping a RecyclerView to an item, installed by attachToRecyclerView as both
 * scroll listener and fling listener. When a scroll that actually moved the view comes to rest,
 * snapToTarget asks the subclass for the view to align and its distance, then smooth-scrolls by
 * that amount. A fast enough fling instead starts a SnapScroller aimed at the subclass's chosen
 * adapter position. Subclasses supply findSnapView, calculateDistance and findTargetPosition.
 */
package o;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapFlingHelper
extends RecyclerView.OnFlingListener
{
    RecyclerView recyclerView;
    private Scroller scroller;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero scroll delta and cleared on idle, so each scroll that moved causes
        // one snap. The snap's own smoothScrollBy sets it again, and the next idle call to
        // snapToTarget skips scrolling when the distance is zero.
        private boolean scrolled = false;

        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.scrolled) {
                this.scrolled = false;
                SnapFlingHelper.this.snapToTarget();
            }
        }

        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                this.scrolled = true;
            }
        }
    };

    public abstract int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Attaching the same view again, including null after null, returns early so listeners are
        // not registered twice.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        // Listeners are removed from the old view before the field is switched.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // This is thrown after the field has already been set to the new view, but before any
            // listener is added.
            if (this.recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(this);
            this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // A snap runs right away so the newly attached list starts aligned.
            this.snapToTarget();
        }
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        int minFlingVelocity;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (this.recyclerView.getAdapter() == null) {
            return false;
        }
        // A fling is taken over only when either velocity's magnitude exceeds the view's minimum
        // and the layout manager is a ScrollVectorProvider. With a minimum of 50, (30, -80)
        // qualifies because |-80| > 50. Returning false lets RecyclerView run its normal fling.
        if ((Math.abs(velocityY) > (minFlingVelocity = this.recyclerView.getMinFlingVelocity()) || Math.abs(velocityX) > minFlingVelocity) && (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            int targetPosition;
            RecyclerView.SmoothScroller smoothScroller = this.createSmoothScroller(layoutManager);
            // -1 from findTargetPosition means there is no target, so the fling goes back to
            // RecyclerView.
            if (smoothScroller == null || (targetPosition = this.findTargetPosition(layoutManager, velocityX, velocityY)) == -1) {
                return false;
            }
            smoothScroller.setTargetPosition(targetPosition);
            layoutManager.startSmoothScroll(smoothScroller);
            return true;
        }
        return false;
    }

    /**
     * Does nothing while detached, when there is no layout manager, or when no snap view is found.
     */
    final void snapToTarget() {
        if (this.recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = this.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = this.calculateDistance(layoutManager, snapView);
        // Scrolling is skipped when the view is already aligned on both axes.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    /**
     * This is protected so subclasses can supply another scroller. Returning null makes onFling
     * decline the fling.
     */
    protected RecyclerView.SmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new SnapScroller(this, this.recyclerView.getContext());
    }

}
