/*
 * When an Android Filter finishes filtering, starts a server search for the stored new-message
 * fragment by passing it to NewMessageNavFragment$performSearchOnServer$1.performSearch; the
 * filter's result count is ignored.
 */
package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.fragments.conversation.NewMessageNavFragment$performSearchOnServer$1;

public final class ServerSearchFilterListener implements Filter.FilterListener {

    private NewMessageNavFragment fragment;

    public ServerSearchFilterListener(NewMessageNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterComplete(int count) {
        NewMessageNavFragment$performSearchOnServer$1.performSearch(fragment);
    }
}
