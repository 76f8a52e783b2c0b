/*
 * Base for view helpers bound to one CoreFragment and its root View. It takes the shared
 * ThemeHelper and IsoParser at construction and gives subclasses empty show, attach and detach
 * hooks. It also offers a message display that picks the right host and a runner for navigation
 * events. Message display and fragment-manager access dereference the fragment, so they must run
 * before release() clears it.
 */
package app;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

public abstract class FragmentViewBase {
    protected static final String TAG = "CoreFragmentView";

    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final IsoParser isoParser = IsoParserProvider.getIsoParser();
    /**
     * Holds the last message shown in this helper's own view and stays null until one is shown
     * there.
     */
    public SnackbarMessage snackbar = null;
    public CoreFragment fragment;
    public View view;

    public FragmentViewBase(CoreFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;

        if (view != null) {
            // Make the view consume touch events
            view.setClickable(true);
        }
    }

    public void show() {
        // Hook for subclasses
    }

    public void onAttached() {
        // Hook for subclasses
    }

    protected void onDetached() {
        // Hook for subclasses
    }

    public void release() {
        // Drop references to the fragment and its view
        fragment = null;
        view = null;
    }

    public final void showMessage(String message, int length) {
        showMessageInternal(message, length);
    }

    /**
     * Precondition: fragment is non-null. Worked case: a full-screen NavFragment, or a visible
     * fragment with no visible "bottom_navigation" fragment, gets a snackbar on this view.
     * Otherwise the bottom bar shows the message, and snackbar keeps its previous value.
     */
    private void showMessageInternal(String message, int length) {
        // Cancel out event if not visible
        if (!fragment.isVisible()) {
            return;
        }

        PlatformHelper platformHelper = PlatformHelper.INSTANCE;
        // The empty branch is deliberate: in full screen the bottom bar is skipped and control
        // falls through to the snackbar below.
        if (fragment instanceof NavFragment && ((NavFragment)fragment).getNavDoc().isFullscreen()) {
            // In full screen mode show the message in the fragment directly
        } else {
            // Check for bottom navigation
            BottomNavigationNavFragment bottomNavigation = (BottomNavigationNavFragment)fragment
                .getActivityFragmentManager()
                .findFragmentByTag("bottom_navigation");
            // A missing or hidden bottom bar also falls through, so the message is never dropped
            // while the fragment is visible.
            if (bottomNavigation != null && bottomNavigation.isVisible()) {
                bottomNavigation.displaySnackbar(message, length, null);
                return;
            }
        }
        snackbar = SnackbarMessage.make(view, message, length);
        snackbar.show();
    }

    // Executes each nav event's target against the fragment, logging failures
    protected final void executeNavEvents(List<NavEvent> events, RenderValues scope) {
        // Each event runs in its own try, so one failing target is logged and the rest still run;
        // an empty list does nothing.
        for (NavEvent event : events) {
            try {
                CellMessageBinding
                    .from(NavTargetResolver.resolve(event.getTarget(), scope))
                    .build().execute(fragment);
            } catch (Exception ex) {
                AppLogger.error(TAG, "Unable to execute nav event: " + event.getTarget(), ex);
            }
        }
    }

    public final ThemeHelper getThemeHelper() {
        return this.themeHelper;
    }

    public final IsoParser getIsoParser() {
        return this.isoParser;
    }

    public final View getView() {
        return this.view;
    }

    public final CoreFragment getFragment() {
        return this.fragment;
    }

    /**
     * Both accessors need a live fragment and fail once release() has nulled it.
     */
    protected final FragmentManager parentFragmentManager() { return fragment.getParentFragmentManager(); }

    protected final FragmentManager childFragmentManager() { return fragment.getChildFragmentManager(); }

    /**
     * Minimal holder that only pins a View for subclasses to build on.
     */
    public static abstract class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            super();
            this.view = view;
        }
    }
}
