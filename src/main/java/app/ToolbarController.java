package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public interface ToolbarController {
    void setDisplayFlags(int i);

    void setCallbacks(MenuHandler.Callback callback, MenuController.Callback menuCallback);

    boolean isExpanded();

    int getHeight();

    void setNavigationMode(int i);

    void setTitle(CharSequence charSequence);

    boolean isMenuShowing();

    void dismissMenus();

    void setSubtitle(CharSequence charSequence);

    Context getContext();

    VisibilityAnimator animateToVisibility(int i, long j);

    void setVisibility(int i);

    void setTabContainer(TabContainer tabContainer);

    View getToolbarView();

    Menu getMenu();

    ViewGroup getViewGroup();

    void setNavigationView(View view);

    void setLogo(Drawable drawable);

    void collapseActionView();

    void setIcon(int i);

    void setHomeButtonEnabled(boolean z);

    void setMenuCallbacks(Menu menu, MenuHandler.Callback callback);

    void setWindowCallback(Window.Callback callback);

    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    int getDisplayFlags();

    boolean isOverflowMenuShowPending();

    boolean canShowOverflowMenu();

    int getNavigationMode();

    void setMenuPrepared();
}
