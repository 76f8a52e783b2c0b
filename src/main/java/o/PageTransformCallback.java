/*
 * Applies a ViewPager2 PageTransformer to each page currently laid out whenever the pager scrolls.
 * Each child view gets a position relative to the scroll: its adapter position minus the current
 * page and the fractional offset. Page selection and scroll-state changes are ignored.
 */
package o;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageTransformCallback extends ViewPager2.OnPageChangeCallback {
    private final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer transformer;

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int value) {
    }

    public PageTransformCallback(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Without a transformer there is nothing to apply, so the scroll event is dropped.
        if (this.transformer == null) {
            return;
        }
        for (int index = 0; index < this.layoutManager.getChildCount(); index++) {
            View childAt = this.layoutManager.getChildAt(index);
            if (childAt != null) {
                // For example, scrolling from page 2 with offset 0.25 gives the child at position
                // 3 a value of 0.75 and the child at position 2 a value of -0.25.
                this.transformer.transformPage(childAt, (this.layoutManager.getPosition(childAt) - position) - offset);
            } else {
                // A null child within the reported count is an illegal state rather than being
                // skipped, and Locale.US keeps the digits the same in every locale.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", Integer.valueOf(index), Integer.valueOf(this.layoutManager.getChildCount())));
            }
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int value) {
    }
}
