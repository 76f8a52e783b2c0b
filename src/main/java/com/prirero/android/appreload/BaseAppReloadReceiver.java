package com.prirero.android.appreload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the app's reload broadcasts: a changed document (by id and fp type) or a timer or
 * in-app notice (by name, with its data). A screen registers one with an AppReloadFilter built from
 * its ReloadTriggers, so it hears only what it reloads on; onReloadTriggered runs for each.
 */
public abstract class BaseAppReloadReceiver extends BroadcastReceiver {

    public static final String ACTION_RELOAD = "com.prirero.android.action.APP_RELOAD";
    public static final String EXTRA_DOCUMENTS = "changed_documents";
    public static final String EXTRA_NOTIFICATION = "notification_name";
    public static final String EXTRA_NOTIFICATION_DATA = "notification_data";
    public static final String EXTRA_WEB_VIEW_NOTIFICATION_DATA = "web_view_notification_data";

    static final String DOC_ID = "doc_id:";
    static final String FP_TYPE = "fp_type:";
    static final String NOTICE = "notice:";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RELOAD.equals(intent.getAction())) {
            return;
        }
        final Object documents = intent.getSerializableExtra(EXTRA_DOCUMENTS);
        if (documents instanceof ArrayList) {
            onDocumentsChanged((ArrayList<HashMap<String, Object>>) documents);
        }
        final String notification = intent.getStringExtra(EXTRA_NOTIFICATION);
        if (notification != null) {
            onNotification(notification, (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA));
        }
        onReloadTriggered();
        handleReloadIntent(intent);
    }

    /** Subclasses that sort a reload by its kind (a changed document or a notice) do it here. */
    public void handleReloadIntent(Intent intent) {
    }

    protected boolean isDocumentChanged(Intent intent) {
        return intent.getSerializableExtra(EXTRA_DOCUMENTS) instanceof ArrayList;
    }

    /** The first changed document of the broadcast (each carries one), or null. */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getChangedDocument(Intent intent) {
        final Object documents = intent.getSerializableExtra(EXTRA_DOCUMENTS);
        if (documents instanceof ArrayList && !((ArrayList<?>) documents).isEmpty()) {
            return ((ArrayList<HashMap<String, Object>>) documents).get(0);
        }
        return null;
    }

    protected boolean isInAppNotificationFired(Intent intent) {
        return intent.getStringExtra(EXTRA_NOTIFICATION) != null;
    }

    protected String getInAppNotificationName(Intent intent) {
        return intent.getStringExtra(EXTRA_NOTIFICATION);
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getInAppNotificationData(Intent intent) {
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_NOTIFICATION_DATA);
    }

    /** A notice a web page fired carries its data under its own extra. */
    protected boolean isWebViewNotificationFired(Intent intent) {
        return intent.hasExtra(EXTRA_WEB_VIEW_NOTIFICATION_DATA);
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> getWebViewNotificationData(Intent intent) {
        return (HashMap<String, Object>) intent.getSerializableExtra(EXTRA_WEB_VIEW_NOTIFICATION_DATA);
    }

    /** Runs for every broadcast this receiver hears. */
    public void onReloadTriggered() {
    }

    /** Hands the changed documents (each with its "_id" and "fp_type") to the subclass's callback. */
    protected void onDocumentsChanged(ArrayList<HashMap<String, Object>> documents) {
    }

    /** Hands a timer or in-app notice, with its data, to the subclass's callback. */
    protected void onNotification(String name, HashMap<String, Object> data) {
    }

    /** Tells the screens that reload on these documents (by "_id" or "fp_type") that they changed. */
    public static void sendDocumentsChanged(Context context, ArrayList<HashMap<String, Object>> documents) {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        for (HashMap<String, Object> document : documents) {
            final ArrayList<HashMap<String, Object>> one = new ArrayList<>();
            one.add(document);
            for (String category : new String[]{DOC_ID + document.get("_id"), FP_TYPE + document.get("fp_type")}) {
                manager.sendBroadcast(new Intent(ACTION_RELOAD).addCategory(category).putExtra(EXTRA_DOCUMENTS, one));
            }
        }
    }

    /** Tells the screens that reload on this timer or in-app notice that it fired. */
    public static void sendNotification(Context context, String name, Map<String, Object> data) {
        final Intent intent = new Intent(ACTION_RELOAD).addCategory(NOTICE + name).putExtra(EXTRA_NOTIFICATION, name);
        if (data != null) {
            intent.putExtra(EXTRA_NOTIFICATION_DATA, new HashMap<>(data));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
