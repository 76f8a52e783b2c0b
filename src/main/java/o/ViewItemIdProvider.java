package o;

import android.view.ViewGroup;

/**
 * Subclasses name the type strings they support and compute a long id for each item.
 */
public abstract class ViewItemIdProvider {
    public abstract String[] getSupportedTypes();
    
    public abstract void prepareStyle(StyleValues style);
    
    public abstract long getItemId(ViewGroup pixmap, LayoutConstraints constraints, StyleValues first, StyleValues second);
}
