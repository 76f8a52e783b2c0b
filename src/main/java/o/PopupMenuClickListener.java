package o;

import android.view.View;
import android.widget.PopupMenu;

/**
 * On each click, passes the stored PopupMenu to a helper call.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    private PopupMenu popupMenu;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        r8lambda7tbrcmS4OStis_F8j_A_Ud9GPF0.aNV_(this.popupMenu);
    }

    public PopupMenuClickListener(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
}
