/*
 * Abstracts a toolbar-like widget behind one interface. It covers titles, logo, icon, navigation
 * mode, display flags, overflow-menu state, menu and window callbacks, the tab container, animated
 * visibility, and access to the underlying views and context. Implementations supply every
 * behaviour, and the interface sets no required order of calls.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.core.view.ViewPropertyAnimatorCompat;

public interface ToolbarController {
    void setDisplayFlags(int i);

    /**
     * Sets the presenter and menu-builder callbacks together, unlike setMenuCallbacks, which also
     * takes a Menu.
     */
    void setCallbacks(MenuPresenter.Callback callback, MenuBuilder.Callback menuCallback);

    boolean isExpanded();

    int getHeight();

    void setNavigationMode(int i);

    void setTitle(CharSequence charSequence);

    boolean isMenuShowing();

    void dismissMenus();

    void setSubtitle(CharSequence charSequence);

    Context getContext();

    ViewPropertyAnimatorCompat animateToVisibility(int i, long j);

    void setVisibility(int i);

    void setTabContainer(ScrollingTabContainerView tabContainer);

    View getToolbarView();

    Menu getMenu();

    ViewGroup getViewGroup();

    void setNavigationView(View view);

    void setLogo(Drawable drawable);

    void collapseActionView();

    void setIcon(int i);

    void setHomeButtonEnabled(boolean z);

    void setMenuCallbacks(Menu menu, MenuPresenter.Callback callback);

    void setWindowCallback(Window.Callback callback);

    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    int getDisplayFlags();

    boolean isOverflowMenuShowPending();

    boolean canShowOverflowMenu();

    int getNavigationMode();

    void setMenuPrepared();
}
