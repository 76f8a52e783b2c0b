/*
 * Base class for menu action providers. Subclasses supply the action view, and this class holds
 * the context, an action listener and a visibility listener. Expanding a menu item asks
 * createActionView for a view each time. Visibility changes are forwarded only while a listener is
 * set, and clear drops both listeners.
 */
package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class MenuActionProvider {
    private VisibilityListener visibilityListener;

    public abstract View createActionView();

    private final Context context;
    private ActionListener actionListener;

    public MenuActionProvider(Context context) {
        this.context = context;
    }

    public View onMenuItemActionExpand(MenuItem item) {
        return createActionView();
    }

    public void onSubMenuCreated(SubMenu subMenu) {
    }

    /**
     * The defaults report no submenu, no overflow and no visibility override, and allow
     * visibility; subclasses override whichever they need.
     */
    public boolean isSubMenuEnabled() {
        return false;
    }

    public boolean isOverflowEnabled() {
        return false;
    }

    /**
     * Reads the field once, so the null check and the call use the same listener.
     */
    public void dispatchVisibilityChanged(boolean visible) {
        VisibilityListener listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(visible);
        }
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public interface ActionListener {
        void onAction();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void clear() {
        actionListener = null;
        visibilityListener = null;
    }

    public boolean isVisibilityAllowed() {
        return true;
    }

    public boolean isOverrideVisibility() {
        return false;
    }
}
