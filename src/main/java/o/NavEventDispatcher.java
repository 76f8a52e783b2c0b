/*
 * Sends navigation targets as local broadcasts under one fixed action, delivered only within the
 * app process through LocalBroadcastManager. dispatch picks events of a type and hands their
 * targets to sendTarget, which renders each through TemplateRenderer before putting it in the
 * "target" extra. sendTargets does the same for plain strings, while sendObject sends a map under
 * "target_object".
 */
package o;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import common.AppContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NavEventDispatcher
{
    public static void dispatch(List<NavEvent> list, NavEvent.NavEventType type, RenderValues renderValues, Context context) {
        // A null list sends nothing.
        if (list == null) {
            return;
        }
        for (NavEvent navEvent : list) {
            // A null type matches every event.
            if (type != null && navEvent.getType() != type) {
                continue;
            }
            sendTarget(renderValues, context, navEvent.getTarget());
        }
    }
    
    public static void sendTarget(RenderValues renderValues, Context context, String target) {
        String resolved = TemplateRenderer.render(target, renderValues);
        Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
        intent.putExtra("target", resolved);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    
    public static void sendObject(Map<String, Object> map) {
        Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
        // Copying into a HashMap gives putExtra a Serializable value; a null map throws
        // NullPointerException here.
        intent.putExtra("target_object", new HashMap<String, Object>(map));
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
    }
    
    public static void sendTargets(List<String> list) {
        // Targets are rendered with a newly created RenderValues and the application context, not
        // with caller values.
        RenderValues renderValues = new RenderValues();
        Context context = AppContextHolder.getAppContext();
        if (list != null) {
            for (String target : list) {
                sendTarget(renderValues, context, target);
            }
        }
    }
}
