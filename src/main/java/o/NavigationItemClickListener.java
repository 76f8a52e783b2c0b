/*
 * Menu click listener that disables the clicked item and passes its navigation action to the
 * fragment's owner, along with success and failure callbacks bound to the same item.
 */
package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationItemClickListener implements MenuItem.OnMenuItemClickListener {
    private NavFragment$2 fragment;
    private NavigationBarAction action;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final NavFragment$2 listener = this.fragment;
        final NavigationBarAction navigationBarAction = this.action;
        // The item is disabled before dispatch so it ignores taps while the action is pending;
        // both callbacks receive the item.
        menuItem.setEnabled(false);
        listener.this$0.handleNavigationAction(navigationBarAction, new NavigationActionSuccessCallback(listener, menuItem), new NavigationActionFailureCallback(listener, menuItem));
        // Returning true marks the click as consumed.
        return true;
    }

    public NavigationItemClickListener(final NavFragment$2 fragment, final NavigationBarAction action) {
        this.fragment = fragment;
        this.action = action;
    }
}
