package core;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirero.android.R;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import app.AppUri;
import common.Logger;
import o.TemplateRenderer;

/**
 * Runs a screen's nav events ("on": success, fail, ...): each event of the given type (every
 * event when the type is null) has its target rendered with the values and run as a prirero://
 * function on the screen shown in the context's activity.
 */
public final class NavEventHandler {
    private static final String TAG = "NavEventHandler";

    private NavEventHandler() {
    }

    public static void handle(List<NavEvent> events, NavEvent.NavEventType type, RenderValues values, Context context) {
        if (events == null || events.isEmpty()) {
            return;
        }
        Fragment fragment = shownFragment(context);
        if (fragment == null) {
            Logger.warn(TAG, "No screen to run the nav events on");
            return;
        }
        for (NavEvent event : events) {
            if (event != null && (type == null || event.getType() == type)) {
                try {
                    AppUri.parseUri(TemplateRenderer.render(event.getTarget(), values)).toFunction().execute(fragment);
                } catch (Exception e) {
                    Logger.error(TAG, "Unable to execute event!", e);
                }
            }
        }
    }

    private static Fragment shownFragment(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        Fragment host = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
