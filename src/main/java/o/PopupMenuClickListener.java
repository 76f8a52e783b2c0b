/*
 * Click listener bound to one PopupMenu at construction; the clicked view argument is unused, so
 * the menu opens at the anchor it was built with.
 */
package o;

import android.view.View;
import android.widget.PopupMenu;

/**
 * On each click, shows the stored PopupMenu.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    private PopupMenu popupMenu;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.popupMenu.show();
    }

    public PopupMenuClickListener(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
}
