/*
 * Lays out children in a horizontal row and, when distributeEvenly is set, widens the spacer
 * children so they share the leftover width equally. The one-argument addView records each view in
 * childViews. After the normal LinearLayout measurement, onMeasure walks that list. It sums the
 * widths and margins of the non-spacer views and divides what remains by the spacer count. It then
 * gives each spacer that width and sets the other views to wrap_content.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class EqualWidthLinearLayout extends LinearLayout
{
    /**
     * Only views added through the one-argument addView land here, so views added by other addView
     * overloads are laid out but ignored when the spacer width is computed.
     */
    public final java.util.List<View> childViews;
    public boolean distributeEvenly;
    /**
     * Keeps the spacer width from the last measure pass that had distributeEvenly set, because
     * onMeasure returns early without touching it otherwise.
     */
    private int dividerWidth;
    
    public EqualWidthLinearLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.distributeEvenly = false;
        this.dividerWidth = 0;
        this.childViews = new ArrayList<View>();
        // 0 is LinearLayout.HORIZONTAL, so children run left to right and the width arithmetic
        // below applies.
        this.setOrientation(0);
    }
    
    public void addView(final View e) {
        this.childViews.add(e);
        super.addView(e);
    }
    
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.distributeEvenly) {
            return;
        }
        // Space left over after the content views is shared equally among the spacer views.
        int dividerWidth = 0;
        if (this.childViews != null && !this.childViews.isEmpty() && this.distributeEvenly) {
            int spacerCount = 0;
            int contentWidth = 0;
            final int measuredWidth = this.getMeasuredWidth();
            final int paddingLeft = this.getPaddingLeft();
            final int paddingRight = this.getPaddingRight();
            // A fixed 10dp, converted to pixels, is held back from what the spacers may share.
            final int reservedWidth = (int)Dimens.dpToPx(10.0f);
            for (final View view : this.childViews) {
                if (view instanceof SpacerView) {
                    ++spacerCount;
                }
                else {
                    contentWidth += view.getMeasuredWidth();
                    final LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                    if (layoutParams == null) {
                        continue;
                    }
                    contentWidth = contentWidth + layoutParams.leftMargin + layoutParams.rightMargin;
                }
            }
            if (spacerCount != 0) {
                // Integer division drops any remainder; for example, 400 measured, 10 padding each
                // side, 20 reserved, 300 content and 2 spacers gives (400 - 20 - 20 - 300) / 2 =
                // 30 per spacer.
                dividerWidth = (measuredWidth - (paddingLeft + paddingRight) - reservedWidth - contentWidth) / spacerCount;
                // Content wider than the available space makes this negative, and clamping to zero
                // makes the early return below skip all resizing.
                if (dividerWidth < 0) {
                    dividerWidth = 0;
                }
            }
        }
        this.dividerWidth = dividerWidth;
        if (dividerWidth == 0) {
            return;
        }
        for (final View view2 : this.childViews) {
            if (view2 instanceof SpacerView) {
                // A spacer that has no parent is inserted at the front of the row before it is
                // resized.
                if (view2.getParent() == null) {
                    super.addView(view2, 0);
                }
                ((LinearLayout.LayoutParams)view2.getLayoutParams()).width = this.dividerWidth;
                view2.setMinimumWidth(this.dividerWidth);
            }
            else {
                final LayoutParams layoutParams2 = (LayoutParams)view2.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.width = -2;
                }
            }
            // Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so each child
            // re-measures to its own preferred size under the new params.
            view2.measure(0, 0);
        }
    }
    
    public static final class FixedWidthView extends View
    {
        /**
         * n is passed to setMinimumWidth, so it is a width in pixels, not dp.
         */
        public FixedWidthView(final Context context, final int n) {
            super(context);
            this.setMinimumWidth(n);
        }
    }
    
    /**
     * onMeasure recognises spacers only by this class, so any plain View added to the layout
     * counts as content.
     */
    public static final class SpacerView extends View
    {
        public SpacerView(final Context context) {
            super(context);
        }
    }
}
