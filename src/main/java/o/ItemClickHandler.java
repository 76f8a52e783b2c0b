/*
 * Base for menus shown in a list with PopupWindow settings: a click on a list item is passed to
 * the presenter of the backing MenuAdapter. Expand, collapse, attach and getItemType are fixed as
 * no-ops or constants, and subclasses supply the offsets, header, title, item type and dismiss
 * listener. Static helpers find the widest item view of an adapter, capped at a given width, and
 * check whether a menu has a visible item with an icon.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ItemClickHandler implements ShowableMenu, MenuHandler,
        AdapterView.OnItemClickListener {
    Rect iconSize;

    ItemClickHandler() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuAdapter adapter;
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
        // Once header views are added, the list wraps its adapter in a HeaderViewListAdapter, so
        // it is unwrapped to reach the MenuAdapter that holds the presenter.
        if (listAdapter instanceof HeaderViewListAdapter) {
            adapter = (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            adapter = (MenuAdapter) listAdapter;
        }
        // The item comes from the list's own adapter, whose positions include the header rows, so
        // the click position needs no adjustment.
        MenuItem item = (MenuItem) listAdapter.getItem(position);
        // Passes 0 when the menu should close after the action and 4 otherwise;
        // shouldCloseOnAction is true unless a subclass overrides it.
        adapter.presenter.performItemAction(item, this, shouldCloseOnAction() ? 0 : 4);
    }

    public abstract void setOffsetX(int i);

    protected boolean shouldCloseOnAction() {
        return true;
    }

    @Override
    public final boolean expandItem(MenuEntry menu) {
        return false;
    }

    @Override
    public final void attach(Context context, MenuModel menu) {
    }

    @Override
    public final boolean collapseItem(MenuEntry menu) {
        return false;
    }

    public abstract void addMenu(MenuModel menu);

    @Override
    public final int getItemType() {
        return 0;
    }

    public abstract void setItemType(int i);

    public abstract void setItemTypeFlag(boolean z);

    public abstract void attachHeader(View view);

    public abstract void setOffsetY(int i);

    public abstract void setShowTitle(boolean z);

    public abstract void setOnDismissCallback(PopupWindow.OnDismissListener onDismissListener);

    /**
     * Measures each item with both specs UNSPECIFIED and keeps the widest result, stopping early
     * once an item reaches availableWidth; an empty adapter gives 0.
     */
    protected static int measureMaxWidth(ListAdapter adapter, Context context, int availableWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        View view = null;
        int width = 0;
        int lastViewType = 0;
        FrameLayout measuredLayout = null;
        for (int i = 0; i < count; i++) {
            int itemViewType = adapter.getItemViewType(i);
            // A view is reused only for items of the same view type.
            if (itemViewType != lastViewType) {
                view = null;
                lastViewType = itemViewType;
            }
            // A single FrameLayout is created lazily and used as the parent for every item.
            if (measuredLayout == null) {
                measuredLayout = new FrameLayout(context);
            }
            view = adapter.getView(i, view, measuredLayout);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = view.getMeasuredWidth();
            // With widths 120 and 300 and availableWidth 250, the second item returns 250 at once
            // without measuring the rest.
            if (itemWidth >= availableWidth) {
                return availableWidth;
            }
            width = itemWidth > width ? itemWidth : width;
        }
        return width;
    }

    /**
     * Returns true at the first item that is both visible and has an icon; hidden items with icons
     * are ignored.
     */
    protected static boolean hasVisibleIcon(MenuModel menu) {
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }
}
