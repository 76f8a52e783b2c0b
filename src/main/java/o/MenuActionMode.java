/*
 * Abstract contextual action mode: subclasses supply the menu, inflater, title, subtitle, custom
 * view, invalidation and finish, while the base keeps a title-optional flag and an untyped tag. A
 * nested callback receives create, prepare, item-click and destroy events with the mode and its
 * menu.
 */
package o;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class MenuActionMode {
    boolean titleOptional;
    Object tag;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    /**
     * Returns false by default; subclasses can report a focusable UI.
     */
    public boolean isUiFocusable() {
        return false;
    }

    public interface ActionModeCallback {
        boolean onActionItemClicked(MenuActionMode mode, MenuItem menuItem);

        boolean onCreateActionMode(MenuActionMode mode, Menu menu);

        void onDestroyActionMode(MenuActionMode mode);

        boolean onPrepareActionMode(MenuActionMode mode, Menu menu);
    }
}
