/*
 * Stacks property item views in one vertical column and lets the inspector's list of decorations
 * add space around each child and draw beneath and above it. For every child, computeDecorations
 * sums the offsets reported by each decoration into the shared decorations rect. onMeasure calls
 * measureChild once per child, so that rect holds the offsets of the child just measured, and
 * counts those offsets as used space. onLayout then recomputes the offsets and places each child
 * from its measured size, so it relies on a measure pass having run first. Every child must be a
 * PropertyItemView, or the casts throw ClassCastException.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class DecoratedPropertyLayout extends ViewGroup {

    private final PropertyInspector inspector;

    /**
     * Scratch rect that holds the summed offsets of whichever child was last passed to
     * computeDecorations; callers read it right after measureChild or computeDecorations.
     */
    private final Rect decorations = new Rect();

    /**
     * Per-decoration scratch rect, cleared before each decoration fills it.
     */
    private final Rect tempRect = new Rect();

    /**
     * Sum of top and bottom decorations over all children, rebuilt from 0 only when the height is
     * not EXACTLY; an EXACTLY-height pass leaves the previous value in place.
     */
    public int verticalDecorations = 0;

    public DecoratedPropertyLayout(Context context, PropertyInspector inspector) {
        super(context);
        this.inspector = inspector;
    }

    /**
     * Adds up every decoration's offsets side by side, for example two decorations with tops 4 and
     * 6 give a top of 10; with no decorations the result stays all zero.
     */
    private void computeDecorations(PropertyItemView child,
                                    Rect outDecorationRect) {
        // Initialize the out rect to zero.
        outDecorationRect.set(0, 0, 0, 0);

        for (PropertyInspector.native_onBookmarkMouseUpEvent decoration : inspector.BuiltInFictitiousFunctionClassFactory) {
            // Initialize the temp rect to zero before passing it to the decoration.
            tempRect.set(0, 0, 0, 0);
            // Because tempRect is cleared first, a decoration that sets no side contributes 0 on
            // that side.
            decoration.getItemOffsets(tempRect, child, inspector);
            outDecorationRect.left += tempRect.left;
            outDecorationRect.top += tempRect.top;
            outDecorationRect.right += tempRect.right;
            outDecorationRect.bottom += tempRect.bottom;
        }
    }

    /**
     * Treats the child's decorations and margins as used space, so getChildMeasureSpec offers the
     * child only what is left: a parent width of 400 with horizontalPadding 32 and decorations 8+8
     * leaves 352.
     */
    private void measureChild(View child, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Side effect: decorations now holds this child's offsets, which onMeasure reads after
        // this call returns.
        computeDecorations((PropertyItemView) child, decorations);

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lp;
            // Child margins count as used space.
            widthUsed += marginParams.leftMargin + marginParams.rightMargin;
            heightUsed += marginParams.topMargin + marginParams.bottomMargin;
        }

        final int totalHorizontalDecorations = decorations.left + decorations.right;
        final int totalVerticalDecorations = decorations.top + decorations.bottom;

        // The child must have layout params, since lp.width and lp.height are read without a null
        // check.
        final int childWidthSpec = getChildMeasureSpec(parentWidthSpec, totalHorizontalDecorations + widthUsed, lp.width);
        final int childHeightSpec = getChildMeasureSpec(parentHeightSpec, totalVerticalDecorations + heightUsed, lp.height);

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Decorations draw in list order, onDraw before the children and onDrawOver after them, so
     * over-drawing appears on top of every child.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Draw below the view.
        for (PropertyInspector.native_onBookmarkMouseUpEvent decoration : inspector.BuiltInFictitiousFunctionClassFactory) {
            decoration.onDraw(canvas, inspector);
        }

        super.dispatchDraw(canvas);

        // Draw above the view.
        for (PropertyInspector.native_onBookmarkMouseUpEvent decoration : inspector.BuiltInFictitiousFunctionClassFactory) {
            decoration.onDrawOver(canvas, inspector);
        }
    }

    /**
     * Ignores the bounds it is given and starts at the top padding; each child sits at left
     * padding plus its left decoration and left margin, and the running top advances past the top
     * margin, top decoration, child height and bottom decoration.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Stack all the property views vertically.
        top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            computeDecorations((PropertyItemView) child, decorations);

            int childLeft = getPaddingLeft() + decorations.left;

            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                childLeft += marginParams.leftMargin;
                top += marginParams.topMargin;
            }

            top += decorations.top;

            // With top padding 8 and a 40-pixel child whose decorations are 4 on top and 2 below,
            // the child spans 12 to 52 and the next child starts from 54.
            child.layout(childLeft, top, childLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += decorations.bottom + child.getMeasuredHeight();
        }
    }

    /**
     * Width is the EXACTLY size, or otherwise the larger of the horizontal padding and the widest
     * child plus its horizontal decorations; height is the EXACTLY size, or otherwise the vertical
     * padding plus every child's height and vertical decorations.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int width = 0;
        int height = 0;
        // Initialize with the padding.
        width += getPaddingLeft() + getPaddingRight();
        // Children are always measured with only the horizontal padding as used width.
        final int horizontalPadding = width;

        // In this branch children are not measured here; the height branch below measures them.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            // Width is fixed by the parent.
            width = widthSize;
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
                // decorations reflects this child because measureChild has just filled it;
                // children of 300 and 250 with 8+8 decorations and padding 32 give a width of 316.
                width = Math.max(child.getMeasuredWidth() + decorations.left + decorations.right, width);
            }
        }

        // The height stays fixed, but each child is measured with the height already used by
        // earlier children, so later children get less room.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            // Height is fixed by the parent.
            height = heightSize;
            int usedHeight = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, usedHeight);
                usedHeight += child.getMeasuredHeight() + decorations.top + decorations.bottom;
            }
        } else {
            height += getPaddingTop() + getPaddingBottom();
            verticalDecorations = 0;

            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                // Passing the running height makes earlier children count as used space, the same
                // as in the EXACTLY branch.
                measureChild(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, height);

                // With padding 8+8 and a 40-pixel child decorated 4 above and 2 below, height goes
                // from 16 to 62.
                height += child.getMeasuredHeight() + decorations.top + decorations.bottom;
                verticalDecorations += decorations.top + decorations.bottom;
            }
        }

        setMeasuredDimension(width, height);
    }
}
