package o;

import android.content.Context;

import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnotationDrawableCache extends DrawableProvider {

    private final com.pspdfkit.internal.mm style;
    private final int annotationSize;

    private final List<AnnotationItem> items;
    private final HashMap<AnnotationItem, CachedDrawable> drawablesByItem = new HashMap<>();
    private AnnotationItem selectedItem;

    public AnnotationDrawableCache(Context context) {
        ik.a(context, "context");
        this.items = new ArrayList<>();
        selectedItem = null;
        drawablesByItem.clear();
        style = new com.pspdfkit.internal.mm(context);
        annotationSize = context.getResources()
                .getDimensionPixelSize(com.pspdfkit.R.dimen.pspdf__view_annotation_size);

    }

    /**
     * Adds a list of new annotation items to the cache.
     * @param items The new items to add.
     */
    public final synchronized void addItems(List<AnnotationItem> items) {
        if (!items.isEmpty()) {
            this.items.addAll(items);
            notifyItemsChanged();
        }
    }

    /**
     * Sets the selected item.
     * @param selectedItem The item that should be set as selected. If null is set, no item will be selected.
     * @throws IllegalArgumentException If the item is not part of the cache.
     */
    public final synchronized void setSelectedItem(AnnotationItem selectedItem) {
        if (selectedItem != null && !items.contains(selectedItem)) {
            throw new IllegalArgumentException("");
        }

        AnnotationItem lastSelectedItem = this.selectedItem;
        if (lastSelectedItem != selectedItem) {
            this.selectedItem = selectedItem;
            // Update the old and the new items.
            if (lastSelectedItem != null && selectedItem != null) {
                if (lastSelectedItem.pageIndex == selectedItem.pageIndex) {
                    notifyItemChanged(selectedItem.pageIndex);
                } else {
                    notifyItemChanged(lastSelectedItem.pageIndex);
                    notifyItemChanged(selectedItem.pageIndex);
                }
            } else if (lastSelectedItem != null) {
                notifyItemChanged(lastSelectedItem.pageIndex);
            } else if (selectedItem != null) {
                notifyItemChanged(selectedItem.pageIndex);
            }
        }
    }

    @Override
    public final synchronized List<ItemDrawable> getDrawables(PageInfo pageInfo, int pageIndex) {
        List<ItemDrawable> drawables = new ArrayList<>(items.size());
        for (AnnotationItem item : items) {
            if (item.pageIndex == pageIndex) {
                // Drawables are cached per item and recreated when the item's selection state has changed.
                CachedDrawable cachedDrawable = drawablesByItem.get(item);
                if (cachedDrawable == null || cachedDrawable.selected != (item == selectedItem)) {
                    CachedDrawable drawable = new CachedDrawable(item, item == selectedItem);
                    // Apply current style.
                    CachedDrawable.fillPaint.setColor(style.a);
                    CachedDrawable.strokePaint.setColor(style.b);
                    CachedDrawable.strokePaint.setStrokeWidth(style.c);
                    drawable.selectedFillColor = style.d;
                    drawable.selectedBorderColor = style.e;
                    drawable.selectedBorderWidth = style.f;
                    drawable.iconColor = style.g;
                    drawable.selectedIconColor = style.h;
                    drawable.cornerRadius = style.i;
                    drawable.size = annotationSize;
                    drawable.invalidateSelf();
                    drawables.add(drawable);
                    drawablesByItem.put(item, drawable);
                } else {
                    drawables.add(drawablesByItem.get(item));
                }
            }
        }
        return drawables;
    }

    /**
     * Clears the whole cache.
     */
    public final synchronized void clear() {
        if (!items.isEmpty()) {
            items.clear();
            selectedItem = null;
            drawablesByItem.clear();
            notifyItemsChanged();
        }
    }
}
