/*
 * Holds one line's sizes and counts along with a running bounding box of its views. The box starts
 * inverted, with the min edges at Integer.MAX_VALUE and the max edges at Integer.MIN_VALUE. That
 * way the first accumulateBounds call sets all four edges, and each later call can only widen
 * them.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexItem;

public final class FlexLineBounds {
    public int crossSize;
    public int maxBottom;
    public int maxRight;
    public int minTop;
    public int minLeft;
    public int firstIndex;
    int goneItemCount;
    public int lastIndex;
    public int mainSize;
    public int maxBaseline;
    public int sumCrossSizeBefore;
    public int itemCount;
    public int dividerLengthInMainSize;
    java.util.List<Integer> indices;
    float totalFlexGrow;
    float totalFlexShrink;
    boolean anyItemsHaveFlexGrow;
    boolean anyItemsHaveFlexShrink;

    FlexLineBounds() {
        this.minLeft = Integer.MAX_VALUE;
        this.minTop = Integer.MAX_VALUE;
        this.maxRight = Integer.MIN_VALUE;
        this.maxBottom = Integer.MIN_VALUE;
        this.indices = new java.util.ArrayList<Integer>();
    }

    // Grows the bounds to include the view, its margins and the given extra offsets.
    public final void accumulateBounds(final View view, final int leftOffset, final int topOffset, final int rightOffset, final int bottomOffset) {
        // The cast requires the view's layout params to implement FlexItem; other params throw
        // ClassCastException.
        final FlexItem flexItem = (FlexItem)view.getLayoutParams();
        // Left and top subtract the item's value and the offset, while right and bottom add them;
        // for example, left 50, item value 4 and offset 2 give 44.
        this.minLeft = Math.min(this.minLeft, view.getLeft() - flexItem.OverwritingInputMerger() - leftOffset);
        this.minTop = Math.min(this.minTop, view.getTop() - flexItem.removeAppearanceStreamGenerator() - topOffset);
        this.maxRight = Math.max(this.maxRight, view.getRight() + flexItem.toViewConnectivity() + rightOffset);
        this.maxBottom = Math.max(this.maxBottom, view.getBottom() + flexItem.onScreenBlur() + bottomOffset);
    }
}
