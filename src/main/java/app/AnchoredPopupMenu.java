/*
 * Wraps a MenuBuilder and a MenuPopupHelper anchored to a view, so a popup menu can be filled and
 * shown beside that view. Item selections reach the builder's callback, which forwards them to
 * menuItemClickListener when one is set. The public constructor chains through a private overload
 * to the main constructor, which passes the popupMenuStyle theme attribute as the popup's style.
 */
package app;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

public final class AnchoredPopupMenu {
    /**
     * Callers set this, and it is read on each selection, so it can be replaced while the menu is
     * open.
     */
    public OnMenuItemClickListener menuItemClickListener;
    Callback callback;
    public final Context context;
    private final View anchor;
    public final MenuBuilder menuBuilder;
    public final MenuPopupHelper popup;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem menuItem);
    }

    public interface Callback {
    }

    public AnchoredPopupMenu(Context context, View view) {
        this(context, view, (byte) 0);
    }

    private AnchoredPopupMenu(Context context, View view, byte b) {
        this(context, view, 0, androidx.appcompat.R.attr.popupMenuStyle);
    }

    private AnchoredPopupMenu(Context context, View view, int i, int styleAttr) {
        this.context = context;
        this.anchor = view;
        MenuBuilder menu = new MenuBuilder(context);
        this.menuBuilder = menu;
        menu.setCallback(new MenuBuilder.Callback() {
            @Override // MenuBuilder.Callback
            public final boolean onMenuItemSelected(MenuBuilder model, MenuItem menuItem) {
                OnMenuItemClickListener listener = AnchoredPopupMenu.this.menuItemClickListener;
                if (listener != null) {
                    return listener.onMenuItemClick(menuItem);
                }
                // Returning false when no listener is set reports the item as not handled.
                return false;
            }

            @Override // MenuBuilder.Callback
            public final void onMenuModeChange(MenuBuilder model) {
            }
        });
        // Built with overflowOnly false and no style resource, so only the theme attribute styles
        // the popup.
        MenuPopupHelper controller = new MenuPopupHelper(context, this.menuBuilder, view, false, styleAttr, 0);
        this.popup = controller;
        controller.setGravity(Gravity.NO_GRAVITY);
        this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                Callback callback = AnchoredPopupMenu.this.callback;
            }
        });
    }
}
