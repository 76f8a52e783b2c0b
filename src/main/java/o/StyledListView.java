/*
 * List of menu items that takes its background and divider from the theme and sends item clicks to
 * the ActionMenu it belongs to. initialize must be called before any item is clicked or invoked,
 * because both paths dereference host.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class StyledListView extends ListView implements ActionMenu.ItemHandler, MenuDisplay, AdapterView.OnItemClickListener {

    /**
     * Attribute order matters: index 0 is read as the background and index 1 as the divider below.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.background, android.R.attr.divider};

    private ActionMenu host;

    public StyledListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.listViewStyle);
    }

    public StyledListView(Context context, AttributeSet attributeSet, int i) {
        // The style attribute is only used to read the two attributes; the base ListView is built
        // without it.
        super(context, attributeSet);
        setOnItemClickListener(this);
        StyledAttributes attributes = new StyledAttributes(context, context.obtainStyledAttributes(attributeSet, ATTRS, i, 0));
        // Each drawable is applied only if the style sets it, so otherwise the ListView default
        // stays.
        if (attributes.typedArray.hasValue(0)) {
            setBackgroundDrawable(attributes.getDrawable(0));
        }
        if (attributes.typedArray.hasValue(1)) {
            setDivider(attributes.getDrawable(1));
        }
        // Recycled after both reads, since the TypedArray must not be used after this.
        attributes.typedArray.recycle();
    }

    @Override
    public final void initialize(ActionMenu menu) {
        this.host = menu;
    }

    @Override // android.widget.ListView, android.widget.AbsListView, android.view.ViewGroup, android.view.View
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Turning the children's drawing cache off on detach stops cached bitmaps being held while
        // the view is off screen.
        setChildrenDrawingCacheEnabled(false);
    }

    @Override
    public final boolean invokeItem(ListItem listItem) {
        // The item action gets no sub-menu and flags 0, the same call a click makes.
        return this.host.performItemAction(listItem, null, 0);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position is mapped to its adapter item, which must be a ListItem.
        this.host.performItemAction((ListItem) getAdapter().getItem(i), null, 0);
    }
}
