/*
 * Re-lays out a toolbar row so items that do not fit move into an overflow container. It first
 * returns every overflowed item to the visible row and hides the overflow button. It then sums the
 * widths of the leading view and the visible items against the container's inner width. If the row
 * is too wide, it moves leading items into overflow. If it fits, it hides a visible hint.
 */
package app;

import android.view.View;

import java.util.ArrayList;

public final class OverflowLayoutRunnable implements Runnable
{
    public final OverflowToolbar state;
    
    public OverflowLayoutRunnable(final OverflowToolbar toolbar) {
        this.state = toolbar;
    }
    
    @Override
    public final void run() {
        final OverflowToolbar state = this.state;
        // Both containers must exist; without either there is nothing to lay out.
        if (state.visibleItems == null || state.overflowItems == null) {
            return;
        }
        final int availableWidth = state.container.getWidth() - this.state.container.getPaddingLeft() - this.state.container.getPaddingRight();
        // Move all overflowed items back to the front of the visible row; the last overflow child stays
        while (this.state.overflowItems.getChildCount() > 1) {
            // Taking the second-to-last child each time and inserting it at index 0 keeps the
            // items in their original order.
            final int index = this.state.overflowItems.getChildCount() - 2;
            final View child = this.state.overflowItems.getChildAt(index);
            this.state.overflowItems.removeViewAt(index);
            this.state.visibleItems.addView(child, 0);
        }
        final View overflowButton = this.state.overflowButton;
        if (overflowButton != null) {
            overflowButton.setVisibility(8);
        }
        int totalWidth = OverflowToolbar.getItemWidth(this.state.leadingView);
        // The last child of visibleItems is left out of both the width sum and the moves.
        final int itemCount = this.state.visibleItems.getChildCount() - 1;
        for (int i = 0; i < itemCount; ++i) {
            totalWidth += OverflowToolbar.getItemWidth(this.state.visibleItems.getChildAt(i));
        }
        if (totalWidth > availableWidth) {
            final View overflowButton2 = this.state.overflowButton;
            // Once the button is shown, its width counts against the available space.
            int width = totalWidth;
            if (overflowButton2 != null) {
                overflowButton2.setVisibility(0);
                width = totalWidth + OverflowToolbar.getItemWidth(this.state.overflowButton);
            }
            // Collect leading items until the remaining ones fit
            final ArrayList<View> list = new ArrayList<View>();
            int remainingWidth;
            // Example: with 300 available, items 60, 50 and 70, and width 420 including the
            // button, 420 drops to 360, then 310, then 240. The loop stops there, so three items
            // move.
            for (int j = 0; j < itemCount; ++j, width = remainingWidth) {
                final View child2 = this.state.visibleItems.getChildAt(j);
                remainingWidth = width - OverflowToolbar.getItemWidth(child2);
                list.add(child2);
                if (remainingWidth <= availableWidth) {
                    break;
                }
            }
            if (!list.isEmpty()) {
                this.state.visibleItems.removeViews(0, list.size());
                for (int k = 0; k < list.size(); ++k) {
                    final int childCount = this.state.overflowItems.getChildCount();
                    // Each move inserts just before the overflow container's last child, which
                    // keeps that child last and the moved items in order.
                    this.state.overflowItems.addView((View)list.get(k), childCount - 1);
                }
                return;
            }
            return;
        }
        else {
            final View hintView = this.state.hintView;
            // A visibility of 0 (VISIBLE) is required, and the out animation is not restarted
            // while it is already running.
            if (hintView == null || hintView.getVisibility() != 0 || this.state.hintOutAnimator.isStarted()) {
                return;
            }
            this.state.hintInAnimator.cancel();
            this.state.hintOutAnimator.start();
        }
    }
}
