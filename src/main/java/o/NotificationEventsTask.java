/*
 * Background job that turns notification extras into local broadcasts. Actions from "events" and
 * urls from "notification_urls" are collected in that order, and each is rendered by
 * TemplateRenderer and sent with the rendered text as the "target" extra. Afterward it parses the
 * "payload" extra as a string map and reads its flushrepl, type, eid and pid keys.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.BackgroundTask;

/**
 * Sends one broadcast per action listed in the bundle's "events" extra and per url in its
 * "notification_urls". Missing extras mean no broadcasts.
 */
public final class NotificationEventsTask extends BackgroundTask {
    private NotificationHelper notificationHelper = NotificationHelper.getInstance();
    private Bundle bundle;


    public NotificationEventsTask(Bundle m_bundle){
        bundle = m_bundle;
    }

    @Override
    public final void doInBackground() {
        ObjectMapper om = ObjectMapperFactory.getObjectMapper();

        String events = bundle.getString("events");
        List<String> actions = new ArrayList<>();

        if (events != null) {
            try {
                // A JSON array such as ["a","b"] adds a and b; text that is not a JSON list fails
                // here and is kept below as one action.
                actions.addAll(om.readValue(events, List.class));
            } catch (Exception e) {
                if (events != null) {
                    actions.add(events);
                }
            }
        }

        // A tapped notification (NotificationHelper, PrireRoJobService) lists its urls.
        List<String> urls = bundle.getStringArrayList("notification_urls");
        if (urls != null) {
            actions.addAll(urls);
        }

        for(String action : actions) {
            // Made fresh for each action, so no render state carries from one action to the next.
            RenderValues renderValues = new RenderValues();

            // A render or send failure drops only this action; the loop moves on to the next.
            try {
                // Render the action before broadcasting it
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", TemplateRenderer.render(action, renderValues));
                LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(intent);
            } catch (Exception e) {
            }
        }

        bundle.getString("notification");
        String payloadRaw = bundle.getString("payload");

        try {
            // A payload that fails to parse lands in the empty catch, so the task just ends.
            Map<String, String> payload = om.readValue(payloadRaw, Map.class);
            String flushRepl = payload.get("flushrepl");
            String type = payload.get("type");
            String eid = payload.get("eid");
            String pid = payload.get("pid");
        } catch (Exception e) {
        }
    }
}
