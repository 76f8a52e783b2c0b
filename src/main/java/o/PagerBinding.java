/*
 * Groups a ViewPager2, a RecyclerView and an ItemViewHolder, all fixed at construction; only the
 * item holder is reachable from outside the class.
 */
package o;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {
    private final ViewPager2 pager;
    public final ItemViewHolder itemHolder;
    private final RecyclerView recyclerView;

    public PagerBinding(ViewPager2 pager, ItemViewHolder itemHolder, RecyclerView recyclerView) {
        this.pager = pager;
        this.itemHolder = itemHolder;
        this.recyclerView = recyclerView;
    }
}
