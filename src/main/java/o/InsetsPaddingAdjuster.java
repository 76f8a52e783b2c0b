/*
 * Adds system window insets to a shared padding record on the sides chosen at construction,
 * applies the result as relative padding, and passes the same mutated record to the next adjuster,
 * if there is one. Because the record is changed in place, later adjusters in the chain build on
 * these additions.
 */
package o;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingAdjuster implements ViewPaddingUtils.InsetsAdjuster {
    private boolean consumeBottom;
    private boolean consumeStart;
    private boolean consumeEnd;
    private ViewPaddingUtils.InsetsAdjuster next;

    public InsetsPaddingAdjuster(boolean consumeBottom, boolean consumeStart, boolean consumeEnd,
            ViewPaddingUtils.InsetsAdjuster insetsAdjuster) {
        this.consumeBottom = consumeBottom;
        this.consumeStart = consumeStart;
        this.consumeEnd = consumeEnd;
        this.next = insetsAdjuster;
    }

    @Override
    public final WindowInsetsCompat onInsets(View view,
            WindowInsetsCompat windowInsetsCompat, ViewPaddingUtils.Padding padding) {
        if (this.consumeBottom) {
            // The bottom inset is added on top of the padding already in the record, for example
            // 12 + 48 = 60.
            padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        }
        // Layout direction 1 is right-to-left.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        // Padding.left and right hold start and end values. In right-to-left layouts the physical
        // left inset goes into the end field, which setPaddingRelative places on the physical
        // left.
        if (this.consumeStart) {
            if (isRtl) {
                padding.right += windowInsetsCompat.getSystemWindowInsetLeft();
            } else {
                padding.left += windowInsetsCompat.getSystemWindowInsetLeft();
            }
        }
        if (this.consumeEnd) {
            // Mirrors the start case: in right-to-left layouts the right inset goes into the start
            // field, which lies on the physical right.
            if (isRtl) {
                padding.left += windowInsetsCompat.getSystemWindowInsetRight();
            } else {
                padding.right += windowInsetsCompat.getSystemWindowInsetRight();
            }
        }
        // The record is applied before the chain continues, so the view already has this padding
        // when the next adjuster runs.
        ViewCompat.setPaddingRelative(view, padding.left, padding.top, padding.right, padding.bottom);
        ViewPaddingUtils.InsetsAdjuster insetsAdjuster = this.next;
        // The insets are never consumed here. The last adjuster in the chain returns them as
        // received.
        return insetsAdjuster != null ? insetsAdjuster.onInsets(view, windowInsetsCompat,
                padding) : windowInsetsCompat;
    }
}
