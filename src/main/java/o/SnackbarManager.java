package o;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * The bottom bar's view of Material's snackbar queue (com.prirero.android.bottombar
 * .BottomNavigationNavFragment): whether its snackbar is shown or waiting to be shown. Material's
 * own SnackbarManager is package-private; BaseTransientBottomBar.isShownOrQueued asks it.
 */
public class SnackbarManager {

    /** Made on first use by the caller. */
    public static SnackbarManager instance;

    public boolean isCurrentOrNext(BaseTransientBottomBar<?> snackbar) {
        return snackbar.isShownOrQueued();
    }
}
